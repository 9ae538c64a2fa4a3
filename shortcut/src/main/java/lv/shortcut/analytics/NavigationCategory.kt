package lv.shortcut.analytics

/** The menu a navigation happened in: the main sections or the settings. */
enum class NavigationCategory {
    PRIMARY,
    SETTINGS,
}
