package lv.shortcut.analytics

import timber.log.Timber

/**
 * Analytics calls made where no AnalyticsTracker is at hand. Nothing leaves the device: each
 * event is logged.
 */
object Analytics {

    private const val TAG = "Analytics"

    fun trackScreen(name: String) = log("screen_view", "screen" to name)

    fun trackFilter() = log("filter")

    fun trackProfileCreate(profileName: String) = log("profile_create", "profile" to profileName)

    fun trackProfileSwitch(profileName: String) = log("profile_switch", "profile" to profileName)

    private fun log(event: String, vararg params: Pair<String, String>) {
        Timber.tag(TAG).i("%s %s", event, params.toMap())
    }
}
