package lv.shortcut.data.contentlibrary

/** The device kind a content library page is laid out for. */
enum class ContentLibraryPlatform { TV }
