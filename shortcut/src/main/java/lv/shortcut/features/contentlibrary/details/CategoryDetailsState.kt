/*
 * The grid's two states: loading, then its items and title.
 */
package lv.shortcut.features.contentlibrary.details

sealed class CategoryDetailsState {
    object Loading : CategoryDetailsState()

    data class Content(val items: List<Any>, val title: String) : CategoryDetailsState()
}
