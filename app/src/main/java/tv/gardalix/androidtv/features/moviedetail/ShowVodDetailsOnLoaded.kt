/*
 * Updates the model's watch state for a VOD, then publishes its loaded details as the shown state.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.model.VodMetadata

class ShowVodDetailsOnLoaded(
    private val vod: VodMetadata,
    private val useCwtCache: Boolean,
    private val model: MovieFragmentViewModel,
) : (lv.shortcut.model.VodUIDetails) -> Unit {
    override fun invoke(details: lv.shortcut.model.VodUIDetails) {
        // The end time comes from the movie's content, or for a series from the opened episode's
        // content; either may be null.
        val endTime = when (vod) {
            is lv.shortcut.model.MovieDetails -> {
                vod.content?.end
            }
            is lv.shortcut.model.SeriesDetails -> {
                vod.openedEpisode.content?.end
            }
        }

        // A missing end time falls back to the VOD's own watch state even when the cache flag is
        // set.
        if (useCwtCache && endTime != null) {
            model.updateWatchStateFromCache(
                vod.vodId,
                endTime,
            )
        } else {
            val watchState = when (vod) {
                is lv.shortcut.model.MovieDetails -> vod.watchState
                is lv.shortcut.model.SeriesDetails -> vod.openedEpisode.watchState
            }
            model.updateWatchStateStatus(watchState)
        }

        // This runs after either watch state update, so the details are published last.
        model._shownDetailsStates.onNext(MovieFragmentState.ShownDetails(details))
    }
}
