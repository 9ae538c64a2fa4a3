/*
 * Screen state: loading, or a titled list whose items are typed only as Any.
 */
package tv.gardalix.androidtv.features.search.details

sealed class SearchCategoryDetailsState {

    object Loading : SearchCategoryDetailsState()

    data class Content(
        val title: String,
        val items: List<Any>,
    ) : SearchCategoryDetailsState()
}
