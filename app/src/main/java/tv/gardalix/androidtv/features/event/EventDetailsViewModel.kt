/*
 * Backs an Android TV event details screen, loading a channel, one of its events and that event's
 * favourite status, then publishing the details, the day's programme list and the favourite status
 * as separate streams. The channel and event ids are kept in the SavedStateHandle and mirrored in
 * a BehaviorSubject. Construction starts a load from the saved ids, and each later pair from the
 * player replaces the load in flight. Clicks fetch the event again and either ask the view for a
 * stream or toggle the favourite. All subscriptions share one CompositeDisposable that is cleared
 * when the ViewModel is cleared.
 */
package tv.gardalix.androidtv.features.event

import androidx.leanback.widget.Action
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.events.SelectItemEvent
import lv.shortcut.android.property
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.user.UserRepository
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction
import lv.shortcut.features.event.CreateChannelEventItemAction
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.util.DateUtil
import timber.log.Timber
import tv.gardalix.androidtv.ui.TetPlusNotification

/**
 * Dagger supplies every dependency except savedStateHandle, which the caller passes through
 * Factory.create.
 */
class EventDetailsViewModel @AssistedInject constructor(
    private val schedulers: SchedulerProvider,
    private val epgsRepository: EventRepository,
    private val userRepository: UserRepository,
    private val channelRepository: ChannelRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val time: Time,
    private val createChannelEventItemAction: CreateChannelEventItemAction,
    private val imageUrlRepository: ImageUrlRepository,
    private val favoritesRepository: FavoritesRepository,
    private val switchEpgFavouritesStatus: SwitchEpgFavouritesStatusAction,
    @Assisted
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val TAG = "EventDetailsViewModel"
        /**
         * Keys under which the ids live in savedStateHandle; both are read while this ViewModel is
         * constructed, when the subject field is initialised.
         */
        const val EXTRA_CHANNEL_ID = "extraChannelId"
        const val EXTRA_EVENT_ID = "extraEventId"
    }

    /**
     * Reads and writes of channelId go through this delegate, keyed by EXTRA_CHANNEL_ID in the
     * handle.
     */
    private val channelIdDelegate = savedStateHandle.property<Channel.Id>(EXTRA_CHANNEL_ID)

    private val eventIdDelegate = savedStateHandle.property<String>(EXTRA_EVENT_ID)

    /**
     * These delegated properties must stay declared above channelEventIdsSubject, because Kotlin
     * runs initialisers in source order and the subject reads both ids when it is created.
     */
    private var channelId: Channel.Id by channelIdDelegate
    private var eventId: String by eventIdDelegate

    /**
     * Holds the data stream, every programme list request, every click lookup and every favourite
     * toggle.
     */
    private val disposables = CompositeDisposable()

    /**
     * Seeded from the saved ids so the first load starts on construction. Later ids come from
     * onEventChangedFromPlayer.
     */
    private val channelEventIdsSubject =
        BehaviorSubject.createDefault(channelId to eventId)

    /**
     * One-off signals for the view, such as dialogs, notifications and stream requests, which are
     * not replayed to late subscribers.
     */
    private val _events = PublishSubject.create<EventDetailsEvent>()
    /**
     * BehaviorSubjects keep the latest value, so a view that subscribes again gets the current
     * details, programmes and favourite status at once.
     */
    private val _detailsState =
        BehaviorSubject.create<EventDetailsState.ShownDetails>()
    private val _programsState =
        BehaviorSubject.create<EventDetailsState.Programs>()
    private val _favoritesState =
        BehaviorSubject.create<EventDetailsState.FavoritesStatus>()

    /**
     * Exposed as Observable so only this class can push values.
     */
    val detailsState: Observable<EventDetailsState.ShownDetails> = _detailsState
    val programsState: Observable<EventDetailsState.Programs> = _programsState
    val favoritesState: Observable<EventDetailsState.FavoritesStatus> = _favoritesState

    /**
     * Built on a PublishSubject, so events sent while nothing is subscribed are dropped. Each
     * subscriber gets its own delayed hides.
     */
    val events: Observable<EventDetailsEvent> = _events
        .flatMap { event ->
            when (event) {
                is EventDetailsEvent.ShowNotification -> {
                    // Each ShowNotification is followed by its own HideNotification 5 seconds
                    // later. A hide scheduled by an earlier notification is dropped once a newer
                    // one is shown.
                    Observable.concat(
                        Observable.just(event),
                        Observable.just(EventDetailsEvent.HideNotification)
                            .delaySubscription(TetPlusNotification.NOTIFICATION_LENGTH_MILLIS, TimeUnit.MILLISECONDS)
                            .takeUntil(_events.filter { it is EventDetailsEvent.ShowNotification }),
                    )
                }
                else -> {
                    // Every other event passes through unchanged and without delay.
                    Observable.just(event)
                }
            }
        }

    /**
     * Placed after all field initialisers, so the subjects and disposables already exist when the
     * load starts.
     */
    init {
        startObservingData()
    }

    override fun onCleared() {
        Timber.d("onCleared")
        // Disposes the data stream and any pending click or favourite requests.
        disposables.clear()
    }

    /**
     * A null action still triggers the event lookup, but resolveClickAction then does nothing.
     */
    fun onDetailsActionClicked(action: Action?) {
        // Reads the ids from the subject rather than the delegates, so a click acts on the latest
        // event set by the player.
        val channelId = channelEventIdsSubject.value?.first
        val eventId = channelEventIdsSubject.value?.second

        if (channelId != null && eventId != null) {
            // No schedulers are applied here, so resolveClickAction runs on whatever thread
            // getEvent emits on.
            epgsRepository.getEvent(eventId)
                .subscribeBy(
                    onError = { error ->
                        Timber.w(error, TAG)
                        _events.onNext(EventDetailsEvent.ShowErrorDialog)
                    },
                    onSuccess = { event -> resolveClickAction(action, channelId, event) }
                )
                .addTo(disposables)
        } else {
            // Both values are read from the subject, which is seeded at construction, so this
            // branch is only reached when the subject has no value.
            Timber.tag(TAG).w("Can't play Event, Channel or Event Id not found!")
            _events.onNext(EventDetailsEvent.ShowErrorDialog)
        }
    }

    /**
     * A null eventId shows the error dialog and keeps the current ids and shown state untouched.
     */
    fun onEventChangedFromPlayer(channelId: Channel.Id, eventId: String?) {
        if (eventId == null) {
            _events.onNext(EventDetailsEvent.ShowErrorDialog)
        } else {
            // Pushing a new pair reloads everything; switchMapSingle disposes any load still
            // running for the previous pair.
            channelEventIdsSubject.onNext(channelId to eventId)
        }
    }

    /**
     * The ids flow from the subject, are saved, then the channel and the event with its favourite
     * status are loaded in parallel by zip, which emits only when both succeed. Work is subscribed
     * on the io scheduler and results are handled on main. An error from either repository ends
     * this subscription, so pairs pushed after that are not loaded.
     */
    private fun startObservingData() {
        channelEventIdsSubject
            .doOnNext { (channelId, eventId) ->
                this.channelId = channelId
                // The ids are saved before loading, so setupProgramsState matches its list against
                // the id of the latest request.
                this.eventId = eventId
            }
            .switchMapSingle { (channelId, eventId) ->
                Singles.zip(
                    channelRepository.getChannel(channelId),
                    epgsRepository.getEvent(eventId).flatMap { event ->
                        getFavoritesStatus(event).map { favoritesStatus ->
                            event to favoritesStatus
                        }
                    }
                )
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { error ->
                    Timber.tag(TAG).w(error, error.message ?: "No message")
                    _events.onNext(EventDetailsEvent.ShowErrorDialog)
                },
                onNext = { (channel, eventAndStatus) ->
                    val event = eventAndStatus.first
                    val favoritesStatus = eventAndStatus.second

                    postEventData(event)
                    setupProgramsState(channel, event)
                    postFavoritesState(favoritesStatus)
                }
            )
            .addTo(disposables)
    }

    /**
     * The title falls back to titleOriginal when title is null. The poster uses the channel logo
     * only when hasImage is false; null or true both use the event poster.
     */
    private fun postEventData(event: Event) {
        _detailsState.onNext(
            EventDetailsState.ShownDetails(
                isEventWatchable(event),
                EventUIDetails(
                    title = event.title ?: event.titleOriginal,
                    description = event.description,
                    date = DateUtil.toDefaultDateTimeFormat(event.startTimeUnix),
                    eventPosterUrl = if (event.hasImage != null && event.hasImage != true) {
                        // Example: hasImage = false gives the channel logo here, while hasImage =
                        // null skips this branch.
                        imageUrlRepository.getChannelLogoUrl(event.channelId)
                    } else {
                        imageUrlRepository.getEventPosterUrl(event.id)
                    },
                    channelLogoUrl = imageUrlRepository.getChannelLogoUrl(event.channelId)
                )
            )
        )
    }

    /**
     * Called on the main thread from the data stream's onNext. It is a separate subscription, so a
     * new pair of ids does not cancel a list request that is still running. A failure shows the
     * error dialog but does not end the data stream.
     */
    private fun setupProgramsState(channel: Channel, event: Event) {
        // Loads the whole day of the event for this channel. The day start is excluded and the day
        // end is included.
        epgsRepository.getEvents(
            EventRepository.Params(
                start = time.getDayStart(event.startTimeUnix),
                startInclusivity = EventRepository.Inclusivity.EXCLUSIVE,
                end = time.getDayEnd(event.startTimeUnix),
                endInclusivity = EventRepository.Inclusivity.INCLUSIVE
            ),
            channel.id
        )
            .map { epgs ->
                epgs.map { epg -> createChannelEventItemAction(channel, epg) }
                    .filterIsInstance<ChannelEventItem.Event>()
            }
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { error ->
                    _events.onNext(EventDetailsEvent.ShowErrorDialog)
                    Timber.w(error, "Error getting EPG events")
                },
                onSuccess = { events ->
                    if (events.isNotEmpty()) {
                        // Matches against this.eventId, the most recently saved id, not the event
                        // passed in. When no item matches, indexOfFirst gives -1 and the first
                        // item is selected. An empty list posts nothing, so the previous programs
                        // stay shown.
                        val currentEventIndex = events.indexOfFirst { event ->
                            event.eventId == this.eventId
                        }.coerceAtLeast(0)
                        // Example: with events A, B, C and this.eventId equal to B's id, the index
                        // is 1; with no match, -1 becomes 0.
                        _programsState.onNext(EventDetailsState.Programs(events, currentEventIndex))
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Favourites only apply to start-over events in the future for a logged-in user. A failed
     * lookup becomes NotAvailable, so it cannot end the details stream.
     */
    internal fun getFavoritesStatus(event: Event): Single<EventDetailsState.FavoritesStatus> =
        if (
            event.isStartOver() && event.eventState == Event.Status.FUTURE && userRepository.isLoggedIn()
        ) {
            // Asks the repository whether this event is in favourites and maps true to Added and
            // false to Removed.
            favoritesRepository.getEpgStatus(event.id)
                .map { isAdded ->
                    if (isAdded) {
                        EventDetailsState.FavoritesStatus.Added
                    } else {
                        EventDetailsState.FavoritesStatus.Removed
                    }
                }
                .doOnError { error ->
                    Timber.w(error, "Getting WL status for ${event.id} failed!")
                }
                .onErrorReturnItem(EventDetailsState.FavoritesStatus.NotAvailable)
        } else {
            // Past, live or non start-over events, and any event for a logged-out user, skip the
            // repository call.
            Single.just(EventDetailsState.FavoritesStatus.NotAvailable)
        }

    /**
     * Called from both the data stream and the favourite toggle, so the latest of the two wins.
     */
    private fun postFavoritesState(state: EventDetailsState.FavoritesStatus) {
        _favoritesState.onNext(state)
    }

    /**
     * Watchable means live now, or already past and restartable.
     */
    private fun isEventWatchable(event: Event): Boolean =
        event.getEventStatus(time.now()) == Event.Status.LIVE ||
                (event.getEventStatus(time.now()) == Event.Status.PAST && event.isRestartable)

    /**
     * Action ids are Long, so the fragment's constants are converted before comparing.
     */
    private fun resolveClickAction(action: Action?, channelId: Channel.Id, event: Event) {
        when {
            // ACTION_WATCH starts playback and ACTION_ADD_TO_FAVOURITES toggles favourites. Other
            // ids and a null action do nothing.
            action?.id == EventDetailsFragment.ACTION_WATCH.toLong() -> {
                // Only past events request the archive stream. Live and future events request the
                // live stream.
                if (event.getEventStatus(time.now()) == Event.Status.PAST) {
                    // Example: an event whose status at time.now() is PAST sends
                    // RequestArchiveStream; a FUTURE event falls to the else branch and sends
                    // RequestLiveStream.
                    _events.onNext(EventDetailsEvent.RequestArchiveStream(PlaybackParams.TvIdParams(channelId, event.id)))
                } else {
                    _events.onNext(EventDetailsEvent.RequestLiveStream(PlaybackParams.TvIdParams(channelId, event.id)))
                }
            }
            action?.id == EventDetailsFragment.ACTION_ADD_TO_FAVOURITES.toLong() -> {
                onAddToFavouritesActionClicked(event)
            }
        }
    }

    /**
     * Nothing runs until subscribe; adding the subscription to disposables means clearing the
     * ViewModel cancels a toggle still in progress.
     */
    private fun onAddToFavouritesActionClicked(event: Event) {
        // The callbacks report the new favourite state, show and hide the progress notification,
        // and report an error, in that order.
        switchEpgFavouritesStatus(
            event,
            { isAddedToFavourites ->
                val state = if (isAddedToFavourites) {
                    EventDetailsState.FavoritesStatus.Added
                } else {
                    EventDetailsState.FavoritesStatus.Removed
                }
                postFavoritesState(state)
                // Analytics is recorded only after the toggle reports its new state, not when the
                // button is clicked.
                trackFutureEvent(event, isAddedToFavourites)
            },
            { _events.onNext(EventDetailsEvent.ShowNotification) },
            { _events.onNext(EventDetailsEvent.HideNotification) },
            { _events.onNext(EventDetailsEvent.ShowErrorDialog) }
        )
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Maps the new favourite state to the analytics button that was selected: ADD_RECORD when the
     * event was added and REMOVE_RECORD when it was removed. The selection is logged on the EVENT
     * screen under the event's analyticsName.
     */
    private fun trackFutureEvent(
        event: Event,
        isAddedToFavourites: Boolean
    ) {
        val button = if (isAddedToFavourites) {
            SelectItemEvent.Button.ADD_RECORD
        } else {
            SelectItemEvent.Button.REMOVE_RECORD
        }
        analyticsTracker.trackItemSelection(
            button,
            Screen.EVENT,
            event.analyticsName()
        )
    }

    /**
     * Assisted factory used to build this ViewModel with the screen's SavedStateHandle, which must
     * already hold both id keys.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle) : EventDetailsViewModel
    }
}
