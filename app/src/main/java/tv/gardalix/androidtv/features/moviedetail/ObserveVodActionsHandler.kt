/*
 * Turns one VodMetadata into the detail screen's running work: the details item is built and
 * handled by VodDetailsHandler, and only after that completes are the click, favourites, billing,
 * series and recommendation streams started together. Every stream is built from the same vod and
 * model, and the returned Completable completes only when every one of them completes.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import lv.shortcut.domain.ListRowHandler
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.model.VodMetadata
import tv.gardalix.androidtv.R
import java.util.concurrent.TimeUnit

/**
 * The three row handlers are only passed through: seasons and episodes go to series retrieval, and
 * recommendations go to the recommendations stream.
 */
class ObserveVodActionsHandler(
    private val model: MovieFragmentViewModel,
    private val seasonsListRowHandler: ListRowHandler<String>,
    private val episodesListRowHandler: ListRowHandler<SeriesEpisodeItem>,
    private val recommendationsListRowHandler: ListRowHandler<VodListItem>
) : (VodMetadata) -> CompletableSource {

    /**
     * Completable.defer builds the merged streams only when that step is subscribed, after details
     * handling completes. throttleFirst lets through the first mapped click in each 500 ms window,
     * so two presses 300 ms apart run one action. switchMapCompletable cancels the earlier
     * BillingPriceHandler run each time the login state emits again.
     */
    override operator fun invoke(vod: VodMetadata): CompletableSource {
        // Details are built on io, then handled on main before any action stream starts.
        return model.createVodDetailsItem(vod, R.string.movie_rating_format)
            .subscribeOn(model.schedulerProvider.io)
            .observeOn(model.schedulerProvider.main)
            .flatMapCompletable(VodDetailsHandler(model, vod))
            .andThen(Completable.defer {
                // The streams run concurrently. An error from any one ends them all, and it passes
                // VodActionsErrorHandler before propagating.
                Completable.mergeArray(
                    model.actionsClicksObservable
                        .flatMapMaybe(ActionClicksMapper(model)::invoke)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .flatMapCompletable(ObserveActionClicksHandler(model, vod)),
                    model.setFavouritesState(
                        vod, FavouritesStateHandler(model), FavouritesAddAction(model),
                        FavouritesRemoveAction(model)
                    ),
                    model.userRepository.isLoggedInObs()
                        .switchMapCompletable(BillingPriceHandler(vod, model)),
                    model.handleRetrievingSeasonsAndEpisodesOfSeries(
                        vod, seasonsListRowHandler, episodesListRowHandler,
                        SeasonsRetryAction(model), model.seasonNrPicker,
                        model.episodeItemSelection,
                        EpisodeSelectionHandler(model)
                    ),
                    model.handleVodRecommendationsAction(
                        vod, RecommendationsSelectHandler(model),
                        recommendationsListRowHandler, RecommendationsRetryAction(model)
                    )
                ).doOnError(VodActionsErrorHandler(model))
            })
    }
}
