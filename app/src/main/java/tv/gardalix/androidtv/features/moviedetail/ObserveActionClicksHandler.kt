/*
 * Maps each clicked action to the Completable work it triggers, using the model and VOD given at
 * construction. Play and purchase both pass playback params to the rights helper's onPlayVod.
 * Favourites updates go through the model, with errors routed to handleErrors. The trailer plays
 * for the constructed VOD, and rating calls launchRatingDialog.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.VodMetadata
import timber.log.Timber
import tv.gardalix.androidtv.features.moviedetail.Actions.FAVOURITES
import tv.gardalix.androidtv.features.moviedetail.Actions.PLAY
import tv.gardalix.androidtv.features.moviedetail.Actions.PLAY_TRAILER
import tv.gardalix.androidtv.features.moviedetail.Actions.PURCHASE
import tv.gardalix.androidtv.features.moviedetail.Actions.RATE

class ObserveActionClicksHandler(
    private val model: MovieFragmentViewModel,
    private val vod: VodMetadata
) : (Actions) -> CompletableSource {

    override fun invoke(clickedAction: Actions): CompletableSource {
        // Any other action completes at once with no effect.
        return when (clickedAction) {
            PLAY,
            PURCHASE -> {
                // A SeriesDetails plays its opened episode id together with the series vodId;
                // anything else plays by its own vodId.
                Timber.d("Play clicked")
                // The rights call runs only on subscription, not when the click is mapped; it plays
                // what the screen shows now (a series' episode picked since this handler was made).
                model.loadedMediaSubject.firstOrError().map { shown ->
                    Timber.d("Play completable done")
                    (shown as? SeriesDetails)?.let { PlaybackParams.VodIdParams(it.openedEpisode.id, it.vodId) }
                        ?: PlaybackParams.VodIdParams(shown.vodId)
                }.doOnSuccess(model.mediaRightsHelper::onPlayVod).ignoreElement()
            }
            FAVOURITES -> model.updateFavouritesForMovie(model.analyticsScreen, vod, UpdateFavouritesStateReference(model))
                .onErrorResumeNext(ObserveActionClicksErrorHandler(model))
            // Uses the VOD fixed at construction, unlike play, and runs only on subscription.
            PLAY_TRAILER -> Completable.fromAction {
                val vodId = vod.vodId
                model.mediaRightsHelper.onPlayTrailer(PlaybackParams.VodTrailerIdParams(vodId))
            }
            RATE -> {
                model.launchRatingDialog()
            }
            else -> Completable.complete()
        }
    }
}
