package lv.shortcut.data.stream

/** The address of a stream to play. */
data class Stream(val url: String)
