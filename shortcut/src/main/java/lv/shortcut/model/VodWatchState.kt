package lv.shortcut.model

/** How far the user has watched a film or an episode. */
enum class VodWatchState { NOT_STARTED, STARTED, FINISHED }
