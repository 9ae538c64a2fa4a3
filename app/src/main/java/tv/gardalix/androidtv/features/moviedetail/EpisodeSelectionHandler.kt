package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.model.SeriesEpisodeItem

class EpisodeSelectionHandler(
    private val model: MovieFragmentViewModel,
) : (SeriesEpisodeItem) -> Unit {
    /**
     * Opens the chosen episode in place of the shown one.
     */
    override fun invoke(item: SeriesEpisodeItem) {
        model.switchToEpisode(item.id)
    }
}
