package lv.shortcut.model

import java.io.Serializable

/** One group of search results (films and series, programmes or channels): a page of it, and how many it has. */
data class SearchCategory(
    val title: String,
    val items: List<ContentLibraryCategoryItem>,
    val scope: Scope,
    val page: Int,
    val totalItems: Int,
) {
    enum class Scope : Serializable { VOD, EPG, CHANNELS }
}
