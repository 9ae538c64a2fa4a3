package lv.shortcut.features.usercontent.model

/** The two lists of a user's content: films and series, and TV programmes. */
enum class UserContentDataType { VOD, EPG }
