/*
 * Drives a one-channel programme guide as a reactive stream of per-day states. Days requested
 * through onDateSelected, together with their neighbours, are fetched once each and merged onto
 * the full EPG day range, with Loading placeholders for days not yet fetched. Each state also
 * carries an initial scroll index until onScrolledToDate is called. Nothing is emitted until
 * onStart pushes refresh, and day requests sent while no refreshed chain is subscribed are lost.
 * Clicks become navigation events: future events open details, and the rest open playback.
 */
package tv.gardalix.androidtv.features.onechannelguide

import android.text.format.DateUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.android.StringProvider
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.time.Time
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.onechannelguide.date.GuideDate
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEvent
import kotlin.math.abs
import kotlin.text.titlecase

class ChannelGuideViewModel @Inject constructor(
    _channelId: String,
    private val eventRepository: EventRepository,
    private val imageUrlRepository: ImageUrlRepository,
    private val time: Time,
    private val stringProvider: StringProvider,
    private val observeLiveChannelEventsQuery: ObserveLiveChannelEventsQuery,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Wraps the raw constructor string once, so every repository call and emitted item uses the
     * same typed id.
     */
    private val channelId = Channel.Id(_channelId)
    /**
     * Day starts to fetch. As a PublishSubject it keeps nothing, so only requests pushed after a
     * refresh reach the current chain.
     */
    private val loadingBinds = PublishSubject.create<Long>()
    /**
     * Starts false, so early states carry a scroll index. Once set true it is never reset, not
     * even by onStart.
     */
    private val isScrolledToDate = BehaviorSubject.createDefault(false)
    private val refresh = PublishSubject.create<Unit>()

    /**
     * Each list of days is re-emitted whenever the live-events query emits a new distinct value,
     * so guide dates are rebuilt. The scroll index is null once scrolling is done or when today is
     * outside the range.
     */
    val state: Observable<ChannelGuideState> =
        refresh
            .switchMap {
                // distinct fetches each day only once per refresh, so reselecting a date does not
                // reload it.
                loadingBinds
                    .distinct()
                    .flatMap { getEventsForDay(it) }
                    .scan(emptyList<DateData>()) { acc, dateData -> acc + dateData }
                    .map { dateData ->
                        val dayStarts = getEpgDayStarts()
                        // associateBy keeps the last entry per key, so a day's Content replaces
                        // its earlier Loading.
                        val dateMap = dateData.associateBy { it.dayStart }
                        dayStarts.map {
                            // Days never requested stay Loading. Fetched days outside the current
                            // EPG range are dropped.
                            dateMap[it] ?: DateData.Loading(it)
                        }
                    }
            }
            .switchMap { dateData ->
                observeLiveChannelEventsQuery.invoke(channelId)
                    .distinctUntilChanged()
                    .map { dateData }
            }
            .withLatestFrom(isScrolledToDate) { dateData, isDateScrolled ->
                val indexToScrollTo = dateData
                    .takeIf { !isDateScrolled }
                    .orEmpty()
                    .indexOfFirst { it.dayStart == currentDayStart }
                    .takeUnless { it < 0 }

                // The scroll index is today's position in the range. For example, a range starting
                // three days ago gives 3.
                ChannelGuideState(
                    channelLogoUrl = imageUrlRepository.getChannelLogoUrl(channelId),
                    days = dateData.map { toGuideDate(it) },
                    initialIndexToScroll = indexToScrollTo,
                )
            }

    private val _events = PublishSubject.create<ChannelGuideEvent>()
    val events: Observable<ChannelGuideEvent> = _events
    /**
     * Recomputed on each read, so it moves forward after midnight.
     */
    private val currentDayStart: Long get() = time.getDayStart(time.now())

    /**
     * The default focus for getScrollIndexForDate.
     */
    private var selectedEvent: GuideDateEvent? = null

    /**
     * Remembered so that onStart can request the same day again.
     */
    private var selectedDate: GuideDate? = null

    /**
     * Requests the chosen day plus the day before and after, so neighbouring pages are already
     * loading when the user moves.
     */
    fun onDateSelected(item: GuideDate) {
        selectedDate = item
        loadingBinds.onNext(item.dayStart)
        val yesterday = time.minusDays(item.dayStart, 1)
        val tomorrow = time.plusDays(item.dayStart, 1)
        loadingBinds.onNext(yesterday)
        loadingBinds.onNext(tomorrow)
    }

    fun onItemClicked(item: GuideDateEvent) {
        // The comparison is strict, so an event starting exactly now opens playback rather than
        // details.
        _events.onNext(
            if (item.eventStartTimeMillis > time.now()) {
                ChannelGuideEvent.OpenEvent(item.eventId, channelId)
            } else {
                ChannelGuideEvent.OpenPlayback(PlaybackParams.TvIdParams(channelId, item.eventId))
            },
        )
        // Tracked after the navigation event has been emitted.
        analyticsTracker.trackContentSelection(item, Screen.ONE_CHANNEL_EPG)
    }

    fun onItemSelected(item: GuideDateEvent) {
        selectedEvent = item
    }

    /**
     * Returns null for Loading and Empty dates, and when no scroll is needed.
     */
    fun getScrollIndexForDate(data: GuideDate, focusedEvent: GuideDateEvent? = selectedEvent): Int? {
        if (data !is GuideDate.Content) return null
        val today = time.getDayStart(time.now())
        return when {
            // Today with no focused event falls to the else branch, which picks the last event
            // that has already started; -1 if none has.
            focusedEvent != null || data.dayStart != today -> {
                // The focused event is already on this date, no scrolling needed
                if (focusedEvent in data.events) return null
                // Same time of day as the focused event (or now), moved to this date
                val time = (focusedEvent?.eventStartTimeMillis ?: time.now()).let {
                    // Keeps the offset within the day. For example, a focus at 20:30 on one day,
                    // applied to the next day's dayStart, targets 20:30 on that day.
                    it - time.getDayStart(it)
                } + data.dayStart
                // Picks the event whose start is nearest the target. On a tie, minByOrNull keeps
                // the first one.
                data.events.minByOrNull { abs(time - it.eventStartTimeMillis) }?.let {
                    data.events.indexOf(it)
                }
            }
            else -> data.events.indexOfLast { it.eventStartTimeMillis < time.now() }
        }
    }

    /**
     * From now on states carry a null initialIndexToScroll.
     */
    fun onScrolledToDate() {
        isScrolledToDate.onNext(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Restarts the state chain: fetched days and the distinct memory are discarded, so every
        // day shows Loading until it is requested again; the last selected day is requested again.
        refresh.onNext(Unit)
        // Sent after refresh so the new inner subscription receives it. The neighbouring days are
        // requested too.
        selectedDate?.let { onDateSelected(it) }
    }

    /**
     * The window excludes dayStart itself and includes the day end, so an event starting exactly
     * at dayStart is not requested for this day.
     */
    private fun getEventsForDay(dayStart: Long): Observable<DateData> {
        val params = EventRepository.Params(
            start = dayStart,
            startInclusivity = EventRepository.Inclusivity.EXCLUSIVE,
            end = time.getDayEnd(dayStart),
            endInclusivity = EventRepository.Inclusivity.INCLUSIVE,
        )
        // Emits Loading first, then Content with the fetched list.
        return eventRepository.getEvents(params = params, channelId = channelId)
            .toObservable()
            .map<DateData> { DateData.Content(dayStart, it) }
            .startWith(DateData.Loading(dayStart))
    }

    private fun toGuideDate(dateData: DateData): GuideDate {
        val dayStart = dateData.dayStart
        // A name from the string resource for today, otherwise the full weekday name.
        val displayName = if (DateUtils.isToday(dayStart)) {
            stringProvider.getString(R.string.date_day_today)
        } else {
            time.formatDate(dayStart, "EEEE")
        }
        val displayDate = time.formatDate(dayStart, FORMAT_DATE)
        // Weekday names may be lowercase in some locales.
        val displayNameCapitalized = displayName.capitalize()
        return when (dateData) {
            is DateData.Loading -> GuideDate.Loading(
                dayStart = dayStart,
                date = displayDate,
                dateLabel = displayNameCapitalized,
            )
            is DateData.Content -> {
                // A day that loaded with no events shows a message instead of an empty row.
                if (dateData.events.isEmpty()) {
                    GuideDate.Empty(
                        dayStart = dayStart,
                        date = displayDate,
                        dateLabel = displayNameCapitalized,
                        message = stringProvider.getString(R.string.msg_channel_empty_schedule),
                    )
                } else {
                    GuideDate.Content(
                        dayStart = dayStart,
                        date = displayDate,
                        dateLabel = displayNameCapitalized,
                        events = dateData.events.toItems(),
                    )
                }
            }
        }
    }

    private fun String.capitalize(): String {
        return if (isEmpty()) {
            this
        } else {
            // Only the first character changes. For example, "monday" becomes "Monday", and an
            // already uppercase first letter is left as it is.
            this[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + substring(1)
        }
    }

    /**
     * The title falls back to titleOriginal when title is null.
     */
    private fun List<Event>.toItems() = map {
        GuideDateEvent(
            eventId = it.id,
            channelId = channelId,
            poster = if (it.hasImage == true) {
                // A null hasImage is treated like false, so the channel placeholder is used.
                imageUrlRepository.getEventPosterUrl(it.id)
            } else {
                imageUrlRepository.getChannelPlaceholderUrl(channelId)
            },
            title = it.title ?: it.titleOriginal,
            description = it.description,
            eventStartTime = time.formatDate(it.startTimeUnix, FORMAT_EVENT_START_TIME),
            eventStartTimeMillis = it.startTimeUnix,
            isLive = it.eventState == Event.Status.LIVE,
        )
    }

    // Day starts of the whole EPG range; the first day is always included
    private fun getEpgDayStarts(): List<Long> {
        return sequence {
            val start = eventRepository.epgRangeStart
            val end = eventRepository.epgRangeEndDayStart

            // The end is inclusive. For example, start Monday and end Wednesday yields three day
            // starts. An end before the start still yields the start alone.
            var current = start
            do {
                yield(current)
                current = time.plusDays(current, 1)
            } while (current <= end)
        }.toList()
    }

    /**
     * A day's load state, keyed by dayStart so later updates replace earlier ones in the state
     * map.
     */
    private sealed class DateData {
        abstract val dayStart: Long

        data class Loading(override val dayStart: Long) : DateData()
        data class Content(override val dayStart: Long, val events: List<Event>) : DateData()
    }

    companion object {
        private const val TAG = "ChannelGuideViewModel"
        private const val FORMAT_DATE = "dd.MM"
        private const val FORMAT_EVENT_START_TIME = "HH:mm"
    }
}
