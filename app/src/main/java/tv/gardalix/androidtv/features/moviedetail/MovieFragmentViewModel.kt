/*
 * Backs the movie and series detail screen on Android TV. Each load fetches metadata for a
 * VodInput, stores it in loadedMediaSubject, builds the shown details item and sets the play
 * button text from the watch state. Row clicks, episode switches, ratings, purchases and
 * media-rights events all read the latest metadata from that subject. The fragment receives
 * one-off events through a PublishSubject and screen state through BehaviorSubjects. The fragment
 * must assign the lateinit row handlers before the first load completes on the main thread,
 * because observeVodActions reads them then.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.os.Bundle
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.analytics.Screen
import lv.shortcut.billing.v2.ConnectivityIsDownException
import lv.shortcut.billing.v2.CouldNotFindSkuDetailsException
import lv.shortcut.billing.v2.QueryingSKUDetailsFailedException
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.cwt.CwtCacheRepository
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.domain.HandleVodRecommendationsAction
import lv.shortcut.domain.ListRowHandler
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries
import lv.shortcut.exceptions.MissingTvodSkuException
import lv.shortcut.features.billing.BillingDialogParamFactory
import lv.shortcut.features.mediarights.MediaRightsHelper
import lv.shortcut.features.vod.CombineVodDetailsItem
import lv.shortcut.features.vod.CreateVodDetailsItem
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodInput.Movie
import lv.shortcut.features.vod.model.VodInput.Unknown
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodWatchState
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentState.FavoritesStatus
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentState.LoadingAnimation
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentState.PlayButton
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentState.ShownDetails

/**
 * All MediaRightsHelper members are forwarded to mediaRightsHelper except mediaRightsEvents, which
 * is overridden below. Construction starts a load of vodInput at once, through init.
 */
class MovieFragmentViewModel @Inject constructor(
    vodInput: VodInput,
    internal val setFavouritesState: SetFavouritesStateAction,
    internal val handleRetrievingSeasonsAndEpisodesOfSeries: UCHandleRetrievingSeasonsAndEpisodesOfSeries,
    internal val handleVodRecommendationsAction: HandleVodRecommendationsAction,
    internal val updateFavouritesForMovie: UpdateFavouritesStateAction,
    internal val connectivityNotifier: ConnectivityNotifier,
    private val vodRepository: VodRepository,
    internal val schedulerProvider: SchedulerProvider,
    internal val createVodDetailsItem: CreateVodDetailsItem,
    private val combineVodDetailsItem: CombineVodDetailsItem,
    private val cwtCacheRepository: CwtCacheRepository,
    internal val billingRepository: BillingRepository,
    internal val mediaRightsHelper: MediaRightsHelper,
    private val billingDialogParamFactory: BillingDialogParamFactory,
    internal val userRepository: UserRepository
) : ViewModel(), MediaRightsHelper by mediaRightsHelper {

    /**
     * This is lateinit, so reading it before the fragment assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionsClicksObservable: Observable<Actions>
    /**
     * The order is seasons, episodes, then recommendations, as destructured in observeVodActions.
     * It must be set before any loadVod succeeds.
     */
    lateinit var listRowHandlers: Single<Triple<ListRowHandler<String>,
            ListRowHandler<SeriesEpisodeItem>,
            ListRowHandler<VodListItem>>>
    /**
     * Season labels from seasons-row clicks go here. A PublishSubject does not replay, so only
     * current subscribers see a pick.
     */
    internal val seasonNrPicker: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds the latest loaded metadata. Each firstOrError() on it takes the current value, or
     * waits for the first one if nothing is loaded yet.
     */
    internal val loadedMediaSubject: BehaviorSubject<VodMetadata> = BehaviorSubject.create()
    /**
     * This is lateinit like the other fragment-supplied streams, so it must be assigned before it
     * is read.
     */
    lateinit var episodeItemSelection: Observable<Int>
    internal val analyticsScreen: Screen = Screen.SVOD_MOVIE

    /**
     * Events sent while nobody subscribes are dropped. The BehaviorSubjects below instead replay
     * their latest state to a new subscriber.
     */
    private val _events = PublishSubject.create<MovieFragmentEvent>()
    private val _loadingStates = BehaviorSubject.create<LoadingAnimation>()
    internal val _shownDetailsStates = BehaviorSubject.create<ShownDetails>()
    private val _favoritesStates = BehaviorSubject.create<FavoritesStatus>()
    internal val _playButtonState = BehaviorSubject.create<PlayButton>()
    /**
     * Turns the helper's loading flag into the same LoadingAnimation type, so it can be merged
     * with this model's own loading states.
     */
    private val mediaRightsLoading: Observable<LoadingAnimation> = mediaRightsHelper.isMediaRightsLoading()
        .map { isLoading ->
            if (isLoading) LoadingAnimation.Visible else LoadingAnimation.Gone
        }

    // Purchase events are handled by this view model itself
    override val mediaRightsEvents: Observable<MediaRightsHelper.Event>
        get() = mediaRightsHelper.mediaRightsEvents.filter { it !is MediaRightsHelper.Event.PurchaseTvod }

    val events: Observable<MovieFragmentEvent> = _events
    /**
     * Whichever source emitted last wins. For example, details may set Gone, and a later true from
     * media rights shows the animation again.
     */
    val loadingStates: Observable<LoadingAnimation> = Observable.merge(_loadingStates, mediaRightsLoading)
    val shownDetailsState: Observable<ShownDetails> = _shownDetailsStates
    val favoritesStates: Observable<FavoritesStatus> = _favoritesStates
    val playButtonState: Observable<PlayButton> = _playButtonState

    internal val seasonNrObserver: Observer<String> = seasonNrPicker
    /**
     * Within one subscription, re-emitting metadata with the same vodId does not restart the
     * action handler. Only a vodId change switches to a new handler.
     */
    private val loadedMediaObservable: Observable<VodMetadata> = loadedMediaSubject
        .distinctUntilChanged { previous, current -> previous.vodId == current.vodId }
    /**
     * Kept apart from disposables so observeVodActions can drop its previous subscription without
     * cancelling loads or billing work.
     */
    private val vodActionsDisposables = CompositeDisposable()
    private val disposables = CompositeDisposable()
    /**
     * Starts out disposed, so the first dispose() in showInProgressDialog does nothing.
     */
    private var billingDisposable: Disposable = Disposables.disposed()

    init {
        loadVod(vodInput)
        observeMediaRightsEvents()
    }

    /**
     * Subscribes to the loaded media one second late and needs a value to be present. It then
     * reloads the VOD the player opened, taking the watch state from the local cache rather than
     * from the fetched metadata.
     */
    fun onMovieChangedFromPlayer(openedVodId: Vod.Id) {
        loadedMediaSubject.firstOrError()
                .delaySubscription(1, TimeUnit.SECONDS)
                .subscribeBy(
                        onError = { error -> Timber.e(error) },
                        onSuccess = { loadVod(Unknown(openedVodId), useCwtCache = true) }
                )
                .addTo(disposables)
    }

    /**
     * For example, with programDuration 3600: a cached 0 gives NOT_STARTED, 1200 gives STARTED,
     * and 3600 or more gives FINISHED. A missing entry gives NOT_STARTED.
     */
    internal fun updateWatchStateFromCache(vodId: Vod.Id, programDuration: Int) {
        val cwtPosition = cwtCacheRepository[vodId]
        if (cwtPosition == null) Timber.d("No CWT cache found for ID: $vodId")

        updateWatchStateStatus(
                when {
                    cwtPosition != null && cwtPosition in 1 until programDuration -> VodWatchState.STARTED
                    cwtPosition != null && cwtPosition >= programDuration -> VodWatchState.FINISHED
                    else -> VodWatchState.NOT_STARTED
                }
        )
    }

    /**
     * The input type picks the repository call. The returned Disposable is also held in
     * disposables, so clearing the model cancels the load.
     */
    internal fun loadVod(input: VodInput, useCwtCache: Boolean = false): Disposable {
        val details: Single<VodMetadata> = when (input) {
            is Movie -> vodRepository.getMovieDetails(input.id)
            is VodInput.Series -> vodRepository.getSeriesDetails(
                    input.seriesId,
                    input.episodeId
            )
            is Unknown -> vodRepository.getVodDetails(input.id)
        }

        // Handled on the main thread: after the fragment has set the row handlers and observes
        // the events, as it does by the end of its creation there.
        return details.observeOn(schedulerProvider.main).subscribeBy(
                onError = { error -> Timber.e(error, "Failed to load $input") },
                onSuccess = { vod ->
                    loadedMediaSubject.onNext(vod)
                    loadAndShowMovieDetails(vod, useCwtCache)
                    observeVodActions()
                }
        )
                .addTo(disposables)
    }

    /**
     * Row ids are matched against the fragment's row index constants. Other rows and non-ListRow
     * rows are ignored. The casts expect each row to hold the matching item type.
     */
    fun onItemClicked(item: Any?, row: Row?) {
        if (row is ListRow) {
            when (row.id) {
                MovieFragment.SEASONS_ROW_INDEX.toLong() -> onSeasonClicked(item as String)
                MovieFragment.EPISODES_ROW_INDEX.toLong() -> onEpisodeClicked(item as SeriesEpisodeItem)
                MovieFragment.RECOMMENDATIONS_ROW_INDEX.toLong() -> onRecommendedClicked(item as VodListItem)
            }
        }
    }

    /**
     * Hides the loading animation, then publishes the details and the play button state. No
     * observeOn is applied here, so these emissions happen on the thread where the Single
     * completes.
     */
    private fun loadAndShowMovieDetails(vod: VodMetadata, useCwtCache: Boolean) {
        createVodDetailsItem(vod, R.string.movie_rating_format)
                .subscribeOn(schedulerProvider.io)
                .subscribeBy(
                        onError = { error -> Timber.e(error, "Could not create details for ${vod.vodId}") },
                        onSuccess = { movieDetails ->
                            updateLoadingState(false)
                            _shownDetailsStates.onNext(ShownDetails(movieDetails))

                            if (useCwtCache) {
                                // For a series, the cache is keyed by the opened episode's id,
                                // with the metadata's duration as the program length.
                                updateWatchStateFromCache((vod as? SeriesDetails)?.openedEpisode?.id ?: vod.vodId, vod.duration)
                            } else {
                                updateWatchStateStatus(
                                        when (vod) {
                                            is MovieDetails -> vod.watchState
                                            is SeriesDetails -> vod.openedEpisode.watchState
                                        }
                                )
                            }
                        }
                )
                .addTo(disposables)
    }

    private fun onEpisodeClicked(item: SeriesEpisodeItem) {
        switchToEpisode(item.id)
    }

    /**
     * Only subscribers currently attached to seasonNrPicker receive the chosen season.
     */
    private fun onSeasonClicked(item: String) {
        seasonNrObserver.onNext(item)
    }

    /**
     * A series is opened without an episode id, and a movie with null as its second argument.
     */
    internal fun onRecommendedClicked(item: VodListItem) {
        val input: VodInput = when (item) {
            is VodListItem.SeriesItem -> VodInput.Series(item.id)
            is VodListItem.MovieItem -> Movie(item.id, null)
        }

        loadVod(input)
    }

    /**
     * Clearing first means repeated loads do not stack subscriptions. The chain waits for
     * listRowHandlers to emit, then lets switchMapCompletable dispose the previous handler when a
     * new vodId arrives.
     */
    internal fun observeVodActions() {
        vodActionsDisposables.clear()

        listRowHandlers
                .flatMapCompletable { (seasonsHandler, episodesHandler,
                                          recommendationRailHandler) ->

                    // The episodes and recommendations rows bring their buttons once they show.
                    loadedMediaObservable
                            .switchMapCompletable(ObserveVodActionsHandler(this, seasonsHandler,
                                    episodesHandler.onShown(UnaryPlusEpisodesAction(this)),
                                    recommendationRailHandler.onShown(UnaryPlusRecommendationsAction(this))))
                }
                .subscribeBy(onError = { error -> Timber.e(error) })
                .addTo(vodActionsDisposables)
    }

    /**
     * Only MovieDetails can carry a SKU. Any other metadata, such as a series, fails with
     * MissingTvodSkuException. On success, a PurchaseTvod event goes to the fragment. Known
     * billing errors show the purchase-unavailable dialog, and anything else shows the generic
     * error dialog.
     */
    private fun showPurchasePrompt() {
        loadedMediaSubject.firstOrError()
                .flatMap { metadata ->
                    val movie = metadata as? MovieDetails
                    val sku = movie?.sku

                    if (sku == null) {
                        Single.error(MissingTvodSkuException("Missing TVOD SKU for VOD ${metadata.vodId}"))
                    } else {
                        // The cast holds, because sku is non-null only when metadata was a
                        // MovieDetails.
                        billingRepository.getTetSkuDetails(sku)
                                .map { (metadata as MovieDetails) to it }
                    }
                }
                .subscribeBy(
                        onSuccess = { (metadata, sku) ->
                            _events.onNext(
                                    MovieFragmentEvent.PurchaseTvod(
                                            metadata.vodId,
                                            sku.sku,
                                            metadata
                                    )
                            )
                        },
                        onError = { error ->
                            when (error) {
                                is MissingTvodSkuException -> {
                                    Timber.tag(TAG).w(error, "TVOD does not have SKU")
                                    showBillingError()
                                }

                                is CouldNotFindSkuDetailsException -> {
                                    Timber.tag(TAG).w(error, "Could not find SKU details for \"${error.sku}\"")
                                    showBillingError()
                                }

                                is QueryingSKUDetailsFailedException -> {
                                    // Shows the billing dialog without the warning log used in the
                                    // other branches.
                                    showBillingError()
                                }

                                else -> {
                                    Timber.tag(TAG).w(error, "Error starting billing flow")

                                    // Falls back to the connectivity or generic error dialog
                                    // chosen by triggerErrorDialog.
                                    triggerErrorDialog(error)
                                }
                            }
                        }
                )
                .addTo(disposables)
    }

    private fun showBillingError() {
        // The factory supplies the dialog parameters, and the fragment opens the dialog from the
        // event.
        val params = billingDialogParamFactory.tvodPurchaseUnavailable()
        _events.onNext(MovieFragmentEvent.OpenDialog.DialogWithParams(params))
    }

    /**
     * Swaps the Purchase action for Play, reloads the same movie so its metadata reflects the
     * purchase, and asks the fragment to start playback straight away.
     */
    fun onMoviePurchased() {
        loadedMediaSubject.firstOrError()
            .subscribeBy(
                onSuccess = { movie ->
                    -Actions.PURCHASE
                    +Actions.PLAY
                    loadVod(Movie(movie.vodId, null))

                    _events.onNext(
                        MovieFragmentEvent.OpenPlayback.Movie(
                            movie.vodId
                        )
                    )
                },
                onError = { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    /**
     * Lets code inside this model write +Actions.X. The fragment applies the AddAction or
     * RemoveAction event to its action buttons.
     */
    internal operator fun Actions.unaryPlus() {
        _events.onNext(MovieFragmentEvent.AddAction(this))
    }

    internal operator fun Actions.unaryMinus() {
        _events.onNext(MovieFragmentEvent.RemoveAction(this))
    }

    /** The same, called from outside as `model.unaryPlus(Actions.X)`. */
    @JvmName("addAction")
    internal fun unaryPlus(action: Actions) = +action

    @JvmName("removeAction")
    internal fun unaryMinus(action: Actions) = -action

    /**
     * Nothing happens until the returned Completable is subscribed. It then sends a Rating dialog
     * event with the current metadata.
     */
    internal fun launchRatingDialog(): Completable {
        return loadedMediaSubject.firstOrError()
                .doOnSuccess { movie ->
                    _events.onNext(MovieFragmentEvent.OpenDialog.Rating(movie))
                }
                .ignoreElement()
    }

    internal fun updateFavouritesState(isFavorited: Boolean) {
        _favoritesStates.onNext(
                if (isFavorited) FavoritesStatus.Added else FavoritesStatus.Removed
        )
    }

    /**
     * Visible and Gone are pushed to _loadingStates, which is merged with the media-rights loading
     * stream.
     */
    internal fun updateLoadingState(isLoading: Boolean) {
        _loadingStates.onNext(if (isLoading) LoadingAnimation.Visible else LoadingAnimation.Gone)
    }

    /**
     * The returned Completable shows the dialog and then completes normally, so a chain that uses
     * it as an error fallback ends without error.
     */
    internal fun handleErrors(error: Throwable): Completable = Completable.fromAction {
        triggerErrorDialog(error)
    }

    /**
     * Only ConnectivityIsDownException gets the no-connection message. Every other error gets the
     * generic backend message.
     */
    internal fun triggerErrorDialog(error: Throwable) {
        val msgId = if (error is ConnectivityIsDownException) {
            ERROR_NO_CONNECTION_MESSAGE
        } else {
            ERROR_GENERIC_MESSAGE
        }

        _events.onNext(MovieFragmentEvent.OpenDialog.Error(msgId))
    }

    /**
     * Fetches the episode and zips it with the current metadata. If the current metadata is a
     * series, the two are combined. Otherwise the current metadata is used unchanged and the
     * fetched episode is not used. On success, the resulting metadata becomes the loaded media,
     * and the play button and details follow it.
     */
    internal fun switchToEpisode(episodeId: Vod.Id) {
        updateLoadingState(true)

        Singles.zip(vodRepository.getEpisode(episodeId), loadedMediaSubject.firstOrError())
                .flatMap { (episode, movie) ->
                    ((movie as? SeriesDetails)
                            ?.let { seriesDetails ->
                                combineVodDetailsItem(episode, seriesDetails)
                            }
                            ?: movie)
                            .let { vodMetadata ->
                                createVodDetailsItem(vodMetadata, R.string.movie_rating_format)
                                        .map { details -> vodMetadata to details }
                            }
                }
                .subscribeBy(
                        onError = { error ->
                            Timber.w("Error occurred upon episode switch.")
                            triggerErrorDialog(error)
                        },
                        onSuccess = { (metadata, movieDetails) ->
                            loadedMediaSubject.onNext(metadata)

                            val watchState = when (metadata) {
                                is MovieDetails -> metadata.watchState
                                is SeriesDetails -> metadata.openedEpisode.watchState
                            }

                            updateWatchStateStatus(watchState)
                            _shownDetailsStates.onNext(ShownDetails(movieDetails))
                        }
                )
                .addTo(disposables)
    }

    /**
     * Only AUTH_REQUIRED acts. It asks for sign-in with a message chosen by whether the rated VOD
     * is a series or a movie.
     */
    fun onRateOptionsResult(bundle: Bundle, vod: VodMetadata) {
        when (RateOptionsFragment.Result.fromBundle(bundle)) {
            RateOptionsFragment.Result.AUTH_REQUIRED -> {
                val messageId = if (vod is SeriesDetails) {
                    R.string.movie_series_unavailable_rate
                } else {
                    R.string.movie_unavailable_rate
                }

                _events.onNext(MovieFragmentEvent.OpenDialog.Auth(messageId))
            }
            else -> Unit
        }
    }

    /**
     * Each call shows the waiting state on the play button and cancels any pending timeout. With
     * show set to true, it starts a 120-second timer on the io scheduler that shows the timeout
     * dialog unless a later call cancels it.
     */
    fun showInProgressDialog(show: Boolean) {
        _playButtonState.onNext(PlayButton.WaitingForPurchase(R.string.loader_title))
        billingDisposable.dispose()

        if (show) {
            billingDisposable = Completable.timer(120, TimeUnit.SECONDS, schedulerProvider.io)
                .subscribeBy(
                    onComplete = ::showBillingTimeoutError
                )
                .addTo(disposables)
        }
    }

    private fun showBillingTimeoutError() {
        val params = billingDialogParamFactory.tvodPurchaseTimeout()
        _events.onNext(MovieFragmentEvent.OpenDialog.DialogWithParams(params))
    }

    /**
     * Each watch state maps to its own button label: Watch, Continue watching or Watch again.
     */
    internal fun updateWatchStateStatus(watchState: VodWatchState) {
        val text = when (watchState) {
            VodWatchState.NOT_STARTED -> R.string.watch
            VodWatchState.STARTED -> R.string.continue_watching
            VodWatchState.FINISHED -> R.string.watch_again
        }

        _playButtonState.onNext(PlayButton.Play(text))
    }

    /**
     * Subscribes to the helper's unfiltered stream, so PurchaseTvod events reach
     * showPurchasePrompt here even though the overridden mediaRightsEvents hides them.
     */
    private fun observeMediaRightsEvents() {
        mediaRightsHelper.mediaRightsEvents
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onNext = { event ->
                    if (event is MediaRightsHelper.Event.PurchaseTvod) {
                        showPurchasePrompt()
                    }
                }
            )
            .addTo(disposables)
    }

    /** The same row, that also runs [action] each time it shows items. */
    private fun <T> ListRowHandler<T>.onShown(action: () -> Unit) = object : ListRowHandler<T> by this {
        // The action runs only after the wrapped handleList completes, and only for a non-empty
        // list. All other members go straight to the wrapped handler.
        override fun handleList(list: List<T>): Completable =
                this@onShown.handleList(list).doOnComplete { if (list.isNotEmpty()) action() }
    }

    /**
     * The error messages are string resource ids that triggerErrorDialog passes in the Error
     * dialog event.
     */
    companion object {
        private val ERROR_GENERIC_MESSAGE = R.string.msg_failed_backend
        private val ERROR_NO_CONNECTION_MESSAGE = R.string.msg_no_connection
        private const val TAG = "MovieFragmentViewModel"
    }
}
