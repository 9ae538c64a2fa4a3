package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.features.vod.model.VodListItem

class RecommendationsSelectHandler(
    private val model: MovieFragmentViewModel,
) : (VodListItem) -> Unit {
    /**
     * Opens the recommended film or series on this screen.
     */
    override fun invoke(item: VodListItem) {
        model.onRecommendedClicked(item)
    }
}
