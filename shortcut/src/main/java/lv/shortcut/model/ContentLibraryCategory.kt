package lv.shortcut.model

/** A category (a row) of a content library page. */
data class ContentLibraryCategory(val id: String)
