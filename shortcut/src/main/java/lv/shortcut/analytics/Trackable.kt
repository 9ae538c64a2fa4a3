package lv.shortcut.analytics

/** Something the user can pick, named in analytics events. */
interface Trackable {
    fun analyticsName(): String
}
