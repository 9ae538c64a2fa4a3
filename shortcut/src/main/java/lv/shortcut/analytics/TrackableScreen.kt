package lv.shortcut.analytics

/** A screen that reports its picks under analyticsScreen. */
interface TrackableScreen {
    val analyticsScreen: Screen
}
