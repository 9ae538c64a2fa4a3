package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodUIDetails

class VodDetailsHandler(
    private val model: MovieFragmentViewModel,
    private val vod: VodMetadata,
) : (VodUIDetails) -> CompletableSource {
    /**
     * Ends the loading animation and labels the play button by the watch state, then shows the
     * details and their actions.
     */
    override fun invoke(details: VodUIDetails): CompletableSource = Completable.fromAction {
        model.updateLoadingState(false)
        model.updateWatchStateStatus(
            when (vod) {
                is MovieDetails -> vod.watchState
                is SeriesDetails -> vod.openedEpisode.watchState
            }
        )
    }.andThen(VodActionsOnDetails(model, vod)(details))
}
