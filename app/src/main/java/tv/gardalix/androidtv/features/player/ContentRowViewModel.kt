/*
 * Builds three content rows for the player screen from whatever media the player reports: episodes
 * of the playing series, one live item per channel, and the day's guide for the current channel.
 * It also publishes one-off UI events such as scrolls, dialogs, playback requests and
 * notifications. ControllerListener passes each media change to onMediaChanged, which fills the
 * rows that match the media type and empties the others. Each row is held in a BehaviorSubject
 * whose current value decides whether a handler loads fresh data, copies new items into the row,
 * or only scrolls it. currentChannelId and currentEventDayStart remember the last guide that
 * loaded successfully, and mediaDisposable holds the live row's long-running subscription.
 */
package tv.gardalix.androidtv.features.player

import android.os.Bundle

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import lv.shortcut.android.Text
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.user.UserRepository
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.event.CreateChannelEventItemAction
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.model.Channel
import lv.shortcut.model.ChannelEvent
import lv.shortcut.model.Event
import lv.shortcut.model.Season
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.ui.TetPlusDialogParams

import plus.tet.player.PlayerController
import plus.tet.player.model.Media

import timber.log.Timber

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.player.model.ContentRow
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory
import tv.gardalix.androidtv.ui.TetPlusNotification

class ContentRowViewModel @Inject constructor(
    private val controller: PlayerController,
    private val createSeriesEpisodeItemsAction: CreateSeriesEpisodeItemsAction,
    private val channelRepository: ChannelRepository,
    private val eventRepository: EventRepository,
    private val getSortedChannelsQuery: GetSortedChannelsQuery,
    private val observeLiveChannelEventsQuery: ObserveLiveChannelEventsQuery,
    private val userRepository: UserRepository,
    private val schedulers: SchedulerProvider,
    private val time: Time,
    private val createChannelEventItemAction: CreateChannelEventItemAction,
    private val favoritesRepository: FavoritesRepository,
    private val userContentDialogParamsFactory: UserContentDialogParamsFactory
) : ViewModel() {
    /**
     * A PublishSubject keeps nothing, so an event sent while the UI is not subscribed (a scroll,
     * dialog or playback request) is lost rather than replayed later.
     */
    private val _events: PublishSubject<ContentRowEvent> = PublishSubject.create()

    /**
     * Each ShowNotification is followed by its own HideNotification 5000 ms later. A hide
     * scheduled by an earlier notification is dropped once a newer one is shown. This is a cold
     * chain: each subscriber gets its own timers.
     */
    val events: Observable<ContentRowEvent> = _events.flatMap {
        if (it is ContentRowEvent.ShowNotification) {
            Observable.concat(
                Observable.just<ContentRowEvent>(it),
                Observable.just<ContentRowEvent>(ContentRowEvent.HideNotification)
                    .delaySubscription(TetPlusNotification.NOTIFICATION_LENGTH_MILLIS, TimeUnit.MILLISECONDS)
                    .takeUntil(_events.filter { it is ContentRowEvent.ShowNotification })
            )
        } else {
            // Events other than ShowNotification pass through once and unchanged. A
            // HideNotification sent by removeFromFavourites does not cancel a hide that is already
            // scheduled, so a second hide can follow it.
            Observable.just(it)
        }
    }

    /**
     * Every row starts as Empty, so a new subscriber gets a value at once. The handlers below read
     * .value to choose between a first load and an update.
     */
    private val _episodesRow: BehaviorSubject<ContentRow<SeriesEpisodeItem>> =
        BehaviorSubject.createDefault(ContentRow.Empty)
    private val _liveRow: BehaviorSubject<ContentRow<ChannelEventItem>> =
        BehaviorSubject.createDefault(ContentRow.Empty)
    private val _epgRow: BehaviorSubject<ContentRow<ChannelEventItem.Event>> =
        BehaviorSubject.createDefault(ContentRow.Empty)

    /**
     * The rows are exposed as plain Observables, so only this class can push new row values.
     */
    val episodesRow: Observable<ContentRow<SeriesEpisodeItem>> = _episodesRow
    val liveRow: Observable<ContentRow<ChannelEventItem>> = _liveRow
    val epgRow: Observable<ContentRow<ChannelEventItem.Event>> = _epgRow

    private val disposables = CompositeDisposable()
    /**
     * The field starts out already disposed, so the first TV media always finds isDisposed true
     * and starts the live subscription.
     */
    private var mediaDisposable = Disposables.disposed()
    /**
     * Both fields change only when a guide load succeeds, and clearTVRows resets them.
     * handleEpgRow compares against both, while handleLiveChannelEventsRow compares only the
     * channel.
     */
    private var currentChannelId: Channel.Id? = null
    private var currentEventDayStart: Long? = null

    private val controllerListener = ControllerListener()

    init {
        // The listener is registered as soon as the object is built and removed in onCleared, so
        // media callbacks can arrive for the whole life of the ViewModel.
        controller.addListener(controllerListener)
    }

    override fun onCleared() {
        controller.removeListener(controllerListener)
        // clear() disposes the one-shot loads but leaves the composite usable. The live
        // subscription is not in it and is disposed on its own.
        disposables.clear()
        mediaDisposable.dispose()
    }

    private fun onMediaChanged(media: Media) {
        Timber.d("Media changed to $media")

        // A trailer empties only the episodes row and leaves the live and guide rows as they were.
        when (media) {
            is Media.TV -> {
                onTVMedia(media.channel, media.event)
                clearEpisodesRow()
            }

            is Media.Vod -> {
                onVodMedia(media)
                clearTVRows()
            }

            is Media.Trailer -> {
                clearEpisodesRow()
            }
        }
    }

    fun onEpisodeClicked(item: SeriesEpisodeItem) {
        val params = PlaybackParams.VodIdParams(item.id, null)
        _events.onNext(ContentRowEvent.RequestPlayback(params))
    }

    private fun onVodMedia(media: Media.Vod) {
        val series = media.series

        if (series != null) {
            // Episodes from all seasons are flattened in order, and a null seasons list counts as
            // no episodes, which empties the row.
            val episodes = series.seasons?.flatMap(Season::episodes) ?: emptyList()

            if (episodes.isNotEmpty()) {
                Timber.d("Setting up episode row.")

                val episodeItems = createSeriesEpisodeItemsAction(episodes)
                // The index counts across seasons. For example, if season 1 has 3 episodes, the
                // first episode of season 2 is at index 3.
                val focusedEpisodeIndex = episodeItems.indexOfFirst { it.id == media.movie.id }

                _episodesRow.onNext(
                    ContentRow.Loaded(
                        R.string.series,
                        episodeItems,
                        focusedEpisodeIndex
                    )
                )

                // The row's initialPosition covers a new list, while this scroll event moves a
                // list that is already on screen.
                _events.onNext(ContentRowEvent.ScrollEpisodeRow(focusedEpisodeIndex))
            } else {
                clearEpisodesRow()
            }
        } else {
            clearEpisodesRow()
        }
    }

    private fun clearEpisodesRow() {
        Timber.d("Clearing episodes row")
        _episodesRow.onNext(ContentRow.Empty)
    }

    fun onChannelEventItemClicked(item: ChannelEventItem) {
        // A null state covers any item that is not ChannelEventItem.Event. Such an item starts the
        // channel live with no event attached.
        when ((item as? ChannelEventItem.Event)?.event?.eventState) {
            null -> {
                onLiveEventClicked(item.channel, null)
            }

            Event.Status.FUTURE -> {
                onFutureEventClicked((item as ChannelEventItem.Event).event, item.channel)
            }

            Event.Status.LIVE -> {
                onLiveEventClicked(item.channel, (item as ChannelEventItem.Event).event)
            }

            Event.Status.PAST -> {
                onPastEventClicked(item.channel, (item as ChannelEventItem.Event).event)
            }
        }
    }

    private fun onPastEventClicked(channel: Channel, event: Event) {
        // A past event plays only if it can be restarted. Otherwise a dialog keyed by
        // REQUEST_KEY_ARCHIVE_NOT_AVAILABLE explains why.
        if (event.isRestartable) {
            val params = PlaybackParams.TvParams(channel, event)
            _events.onNext(ContentRowEvent.RequestPlayback(params))
        } else {
            _events.onNext(ContentRowEvent.ShowDialog(TetPlusDialogParams(
                REQUEST_KEY_ARCHIVE_NOT_AVAILABLE,
                null,
                null,
                Text.Res(R.string.info),
                Text.Res(R.string.tv_msg_archive_not_available),
                Text.Res(R.string.ok)
            )))
        }
    }

    private fun onLiveEventClicked(channel: Channel, event: Event?) {
        val params = PlaybackParams.TvParams(channel, event)
        _events.onNext(ContentRowEvent.RequestPlayback(params))
    }

    private fun onFutureEventClicked(event: Event, channel: Channel) {
        // A future event that cannot be restarted is ignored, so no favourites dialog is offered
        // for it.
        if (!event.isRestartable) return

        // first(false) takes the current login state, or false if the stream ends empty. filter
        // then turns a logged-out user into an empty Maybe, so nothing is shown. When logged in,
        // the event's favourite status picks either the remove dialog or the add dialog.
        userRepository.isLoggedInObs()
            .first(false)
            .filter { it }
            .flatMapSingleElement { favoritesRepository.getEpgStatus(event.id) }
            .map { addedToWatchList ->
                val dialogParams = if (addedToWatchList) {
                    userContentDialogParamsFactory.removeFromFavourites(event, channel)
                } else {
                    userContentDialogParamsFactory.addToFavourites(event, channel)
                }

                ContentRowEvent.ShowFavouritesDialog(dialogParams)
            }.subscribeBy(
                onError = {
                    Timber.w(it, "Error determining if user has reminder for event ${event.id}")
                },
                onSuccess = _events::onNext
            )
            .addTo(disposables)
    }

    /**
     * The Bundle carries the result of the favourites dialog. Bundle.getInt returns 0 when the key
     * is missing, so mode is null only when data is null. A mode that matches neither constant
     * does nothing.
     */
    fun onFavouritesStatusChanged(data: Bundle?) {
        val event = data?.getParcelable<Event>(UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_EVENT)
        val mode = data?.getInt(UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_MODE)

        if (event == null || mode == null) return

        when (mode) {
            UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_MODE_ADD -> addToFavourites(event)
            UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_MODE_REMOVE -> removeFromFavourites(event)
        }
    }

    /**
     * The repository call runs on the io scheduler and its result is handled on main. Success
     * emits ShowNotification, which events pairs with an automatic hide.
     */
    private fun addToFavourites(event: Event) {
        favoritesRepository.addEpgToFavorites(event.id)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = {
                    Timber.w(
                        it,
                        "Error adding ${event.title ?: event.titleOriginal} (${event.id}) to watch later list"
                    )
                },
                onComplete = {
                    Timber.d("${event.title ?: event.titleOriginal} (${event.id}) added to watch later list")
                    _events.onNext(ContentRowEvent.ShowNotification)
                }
            )
            .addTo(disposables)
    }

    /**
     * Success emits HideNotification, which dismisses any notification still showing straight
     * away.
     */
    private fun removeFromFavourites(event: Event) {
        favoritesRepository.removeEpgFromFavorites(event.id)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = {
                    Timber.w(
                        it,
                        "Error removing ${event.title ?: event.titleOriginal} (${event.id}) from watch later list"
                    )
                },
                onComplete = {
                    Timber.d("${event.title ?: event.titleOriginal} (${event.id}) removed from watch later list")
                    _events.onNext(ContentRowEvent.HideNotification)
                }
            )
            .addTo(disposables)
    }

    /**
     * The live row runs first, so its channel check still sees the channel from the last
     * successful guide load. That field is updated only later, when the guide load's doOnSuccess
     * runs.
     */
    private fun onTVMedia(channel: Channel, event: Event?) {
        handleLiveChannelEventsRow(channel)
        handleEpgRow(channel, event)
    }

    private fun handleLiveChannelEventsRow(channel: Channel) {
        // The live row is loaded once and then kept up to date by its own subscription, which is
        // started again after the player's release. Later channel changes only scroll it.
        val liveRow = _liveRow.value

        // A full reload happens when the row is empty, which includes after an error or an empty
        // list, or when the subscription was stopped by release or clearTVRows.
        if (liveRow == null || liveRow is ContentRow.Empty || mediaDisposable.isDisposed) {
            getLiveChannelEvents(channel)
        } else if (channel.id != currentChannelId) {
            scrollLiveChannelEventsRow(channel)
        }
    }

    private fun getLiveChannelEvents(currentChannel: Channel) {
        Timber.d("Observing live events")

        // switchMap restarts a 30 s timer (EVENT_UPDATE_INTERVAL_SECONDS) on every new list. The
        // timer fires first at 0 s, then re-emits the same list so the items are rebuilt
        // periodically without new data. The timer runs on schedulers.io and its emissions are
        // delivered on schedulers.main.
        mediaDisposable.dispose()
        // The subscription is stored here instead of in disposables, so it can be stopped alone
        // when the player is released or VOD starts.
        mediaDisposable = getSortedChannelsQuery()
            .flatMapObservable { channels ->
                observeLiveChannelEventsQuery(channels)
            }
            .switchMap { channelEvents ->
                Observable.interval(
                    0,
                    EVENT_UPDATE_INTERVAL_SECONDS,
                    TimeUnit.SECONDS,
                    schedulers.io
                ).map { channelEvents }
            }
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = {
                    Timber.w(it, "Error observing live events")
                    clearLiveRow()
                },
                onNext = { onLiveChannelEventsUpdated(it, currentChannel) },
            )
    }

    private fun onLiveChannelEventsUpdated(
        channelEvents: List<ChannelEvent>,
        currentChannel: Channel
    ) {
        Timber.d("Got ${channelEvents.size} ChannelEvent pairs for Live row.")

        // An empty list empties the row, so the next TV media finds it Empty and starts a new
        // subscription.
        if (channelEvents.isEmpty()) {
            clearLiveRow()
            return
        }

        val items = channelEvents.map(createChannelEventItemAction::invoke)
        val row = _liveRow.value

        val newRow = when (row) {
            is ContentRow.Empty -> {
                ContentRow.Loaded(
                    titleResId = R.string.live,
                    items = items,
                    initialPosition = items
                        .indexOfFirst { it.channelId == currentChannel.id }
                        .coerceAtLeast(0)
                )
            }

            is ContentRow.Loaded -> {
                // Only the items are replaced. The name and initialPosition from the first load are
                // kept, and repositioning is done through scroll events.
                row.copy(items = items)
            }

            // This branch builds the same first-load row as the Empty branch.
            null -> {
                ContentRow.Loaded(
                    titleResId = R.string.live,
                    items = items,
                    initialPosition = items
                        .indexOfFirst { it.channelId == currentChannel.id }
                        .coerceAtLeast(0)
                )
            }
        }

        _liveRow.onNext(newRow)
    }

    private fun scrollLiveChannelEventsRow(currentChannel: Channel) {
        // If the row is Empty, or the channel is not in the list, the position is null and no
        // scroll is emitted.
        val items = (_liveRow.value as? ContentRow.Loaded<ChannelEventItem>)?.items
        val position = items
            ?.indexOfFirst { it.channelId == currentChannel.id }?.takeIf { it >= 0 }

        if (position != null) {
            Timber.d("Scrolling live row to position $position")
            _events.onNext(ContentRowEvent.ScrollLiveRow(position))
        }
    }

    private fun handleEpgRow(channel: Channel, event: Event?) {
        val epgRow = _epgRow.value

        // With no event, startOfDay is null. After a guide load for a null event,
        // currentEventDayStart is null as well, so the two values still match.
        val startOfDay = event?.startTimeUnix?.let(time::getDayStart)

        if (epgRow == null || epgRow is ContentRow.Empty) {
            getEpgForChannel(channel.id, event)
        } else if (channel.id != currentChannelId || startOfDay != currentEventDayStart) {
            getEpgForChannel(channel.id, event)
        } else {
            scrollEpgRow(event)
        }
    }

    private fun getEpgForChannel(channelId: Channel.Id, currentEvent: Event?) {
        Timber.d("Getting EPG row data for channel ID $channelId")

        // With no current event, the guide covers the day that contains the current time.
        val eventStartTime = currentEvent?.startTimeUnix ?: time.now()

        val params = EventRepository.Params(
            time.getDayStart(eventStartTime),
            EventRepository.Inclusivity.EXCLUSIVE,
            time.getDayEnd(eventStartTime),
            EventRepository.Inclusivity.INCLUSIVE
        )

        // zip waits for both the events and the channel, because each item is built from the pair.
        // filterIsInstance then keeps only ChannelEventItem.Event results.
        Singles.zip(
            eventRepository.getEvents(params, channelId),
            channelRepository.getChannel(channelId)
        ) { events: List<Event>, channel: Channel ->
            events
                .map { event: Event -> createChannelEventItemAction(channel, event) }
                .filterIsInstance<ChannelEventItem.Event>()
        }
            .doOnSuccess {
                // The state is set only on success, so a failed load leaves the old values and the
                // next media change tries again.
                currentChannelId = channelId
                currentEventDayStart = currentEvent?.startTimeUnix?.let(time::getDayStart)
            }
            .subscribeBy(
                onError = {
                    Timber.w(it, "Error getting EPG row data for channel ID $channelId")
                    clearEpgRow()
                },
                onSuccess = { epgEvents ->
                    updateEpgRow(epgEvents, currentEvent)
                }
            )
            .addTo(disposables)
    }

    private fun updateEpgRow(epgEvents: List<ChannelEventItem.Event>, currentEvent: Event?) {
        Timber.d("Updated EPG row with ${epgEvents.size} events")

        if (epgEvents.isEmpty()) {
            clearEpgRow()
            return
        }

        val row = _epgRow.value

        val newRow = when (row) {
            is ContentRow.Empty -> {
                ContentRow.Loaded(
                    titleResId = R.string.tv_guide,
                    items = epgEvents,
                    initialPosition = epgEvents
                        .indexOfFirst { it.eventId == currentEvent?.id }
                        .coerceAtLeast(0)
                )
            }

            is ContentRow.Loaded -> {
                // copy keeps the title and initialPosition of the first load. The scroll call
                // below handles the new position.
                row.copy(items = epgEvents)
            }

            null -> {
                ContentRow.Loaded(
                    titleResId = R.string.tv_guide,
                    items = epgEvents,
                    initialPosition = epgEvents
                        .indexOfFirst { it.eventId == currentEvent?.id }
                        .coerceAtLeast(0)
                )
            }
        }

        _epgRow.onNext(newRow)
        // A Loaded row keeps its old initialPosition after copy, so the row is scrolled explicitly to
        // the current event.
        scrollEpgRow(currentEvent)
    }

    private fun scrollEpgRow(currentEvent: Event?) {
        val items = (_epgRow.value as? ContentRow.Loaded<ChannelEventItem.Event>)?.items
        val position = items
            ?.indexOfFirst { it.eventId == currentEvent?.id }?.takeIf { it >= 0 }

        if (position != null) {
            Timber.d("Scrolling EPG row to position $position")
            _events.onNext(ContentRowEvent.ScrollEpgRow(position))
        }
    }

    private fun clearTVRows() {
        // Resetting the state and disposing the live subscription means the next TV media loads
        // both rows from scratch.
        currentChannelId = null
        currentEventDayStart = null
        mediaDisposable.dispose()
        clearLiveRow()
        clearEpgRow()
    }

    private fun clearLiveRow() {
        Timber.d("Clearing Live row")
        _liveRow.onNext(ContentRow.Empty)
    }

    private fun clearEpgRow() {
        Timber.d("Clearing EPG row")
        _epgRow.onNext(ContentRow.Empty)
    }

    private inner class ControllerListener : PlayerController.Listener {
        override fun onMediaChanged(media: Media) {
            this@ContentRowViewModel.onMediaChanged(media)
        }

        override fun onReleased() {
            // On release only the live updates stop. The rows keep their content, and the disposed
            // state makes the next TV media restart the subscription.
            mediaDisposable.dispose()
        }
    }

    companion object {
        /**
         * This is the period in seconds at which the live row re-emits its last list.
         */
        private const val EVENT_UPDATE_INTERVAL_SECONDS = 30L
        /**
         * This is the request key passed with the dialog shown when a past event cannot be
         * restarted.
         */
        private const val REQUEST_KEY_ARCHIVE_NOT_AVAILABLE = "Archive not available"
    }
}
