package lv.shortcut.analytics

import android.content.Context
import androidx.core.content.edit
import lv.shortcut.analytics.events.SelectItemEvent
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.model.Category
import lv.shortcut.model.ContentLibraryCategory
import timber.log.Timber

/**
 * The app's analytics events. Nothing leaves the device: each event is logged and counted in the
 * tracker's own store on the device (eventCount).
 */
class AnalyticsTracker(context: Context) {

    private val counts = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun trackContentSelection(item: Trackable, screen: Screen, category: Category? = null) = track(
        "select_content",
        mapOf("item" to item.analyticsName(), "screen" to screen.name) +
            category?.let { mapOf("category" to it.name) }.orEmpty(),
    )

    fun trackItemSelection(button: SelectItemEvent, screen: Screen, item: String) =
        track("select_item", button.params + mapOf("screen" to screen.name, "item" to item))

    fun trackItemSelection(button: SelectItemEvent, screen: Screen, category: ContentLibraryCategory) =
        trackItemSelection(button, screen, category.id)

    fun trackNavigation(category: NavigationCategory, screen: Screen, parentScreen: Screen) = track(
        "navigation",
        mapOf("category" to category.name, "screen" to screen.name, "parent_screen" to parentScreen.name),
    )

    fun trackBannerSelection(item: BannerItem, screen: Screen, contentType: String) = track(
        "select_banner",
        mapOf("item" to item.analyticsName(), "screen" to screen.name, "content_type" to contentType),
    )

    fun trackProfileEvent(action: ProfileAction) = track("profile", mapOf("action" to action.name))

    /** What the user did in the player (play, seek, a track chosen...) with what it played. */
    fun trackPlayerAction(action: String, media: String, value: String = "") =
        track("player", mapOf("action" to action, "media" to media, "value" to value))

    /** How many times event was tracked on this device. */
    fun eventCount(event: String): Int = counts.getInt(event, 0)

    private fun track(event: String, params: Map<String, String>) {
        counts.edit { putInt(event, eventCount(event) + 1) }
        Timber.tag(TAG).i("%s %s", event, params)
    }

    private companion object {
        const val TAG = "AnalyticsTracker"
        const val PREFERENCES_NAME = "analytics_events"
    }
}
