/*
 * Builds a Completable that publishes loaded VOD details as the shown state and then calls
 * unaryPlus or unaryMinus on the model for each action.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.CompletableSource

class VodActionsOnDetails(
    private val model: MovieFragmentViewModel,
    private val vod: lv.shortcut.model.VodMetadata,
) : (lv.shortcut.model.VodUIDetails) -> CompletableSource {
    override fun invoke(vodItem: lv.shortcut.model.VodUIDetails): CompletableSource {
        // Nothing runs until subscription, and each subscription repeats the whole sequence.
        return Completable.fromAction {
            model._shownDetailsStates.onNext(
                MovieFragmentState.ShownDetails(vodItem)
            )

            // EPISODES, RECOMMENDATIONS and PURCHASE always get unaryMinus, while PLAY and RATE
            // always get unaryPlus.
            model.unaryMinus(Actions.EPISODES)
            model.unaryMinus(Actions.RECOMMENDATIONS)

            model.unaryPlus(Actions.PLAY)
            model.unaryMinus(Actions.PURCHASE)
            model.unaryPlus(Actions.RATE)

            // The trailer flag is the movie's own, or for a series its opened episode's; it
            // selects unaryPlus or unaryMinus for PLAY_TRAILER.
            val hasTrailer = when (vod) {
                is lv.shortcut.model.MovieDetails -> vod.hasTrailer
                is lv.shortcut.model.SeriesDetails -> vod.openedEpisode.hasTrailer
            }

            if (hasTrailer) {
                model.unaryPlus(Actions.PLAY_TRAILER)
            } else {
                model.unaryMinus(Actions.PLAY_TRAILER)
            }
        }
    }
}
