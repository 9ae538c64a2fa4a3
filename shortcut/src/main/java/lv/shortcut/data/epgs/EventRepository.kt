package lv.shortcut.data.epgs

import io.reactivex.Single
import lv.shortcut.model.Channel
import lv.shortcut.model.Event

/** The TV guide's events. */
interface EventRepository {

    /** The first day of the guide: the oldest events are catch-up's. */
    val epgRangeStart: Long

    /** The start of the guide's last day. */
    val epgRangeEndDayStart: Long

    /** The event; an unknown id fails. */
    fun getEvent(eventId: String): Single<Event>

    /** The channel's events of the time span, in order. */
    fun getEvents(params: Params, channelId: Channel.Id): Single<List<Event>>

    /** Every channel's events of the time span, in order. */
    fun getEvents(params: Params): Single<List<Event>>

    /**
     * A time span: the events on air in it. The start bound is compared with an event's end, the
     * end bound with its start, so an EXCLUSIVE start leaves out the event that ends just then,
     * an EXCLUSIVE end the one that starts just then.
     */
    data class Params(
        val start: Long,
        val startInclusivity: Inclusivity,
        val end: Long,
        val endInclusivity: Inclusivity,
    ) {
        fun includes(event: Event): Boolean =
            (event.endTimeUnix > start || startInclusivity == Inclusivity.INCLUSIVE && event.endTimeUnix == start) &&
                (event.startTimeUnix < end || endInclusivity == Inclusivity.INCLUSIVE && event.startTimeUnix == end)
    }

    enum class Inclusivity { INCLUSIVE, EXCLUSIVE }
}
