package lv.shortcut.model

/** A category of content, as search results group it. */
data class Category(val id: String, val name: String)
