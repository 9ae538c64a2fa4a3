package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.analytics.Trackable

/**
 * A programme of the TV guide, in epoch milliseconds. A restartable one can be played from its
 * start (catch-up).
 */
@Parcelize
data class Event(
    val id: String,
    val channelId: Channel.Id,
    val title: String?,
    val titleOriginal: String,
    val description: String?,
    val startTimeUnix: Long,
    val endTimeUnix: Long,
    val hasImage: Boolean?,
    val isRestartable: Boolean,
) : Parcelable, Trackable {

    enum class Status { PAST, LIVE, FUTURE }

    val eventState: Status get() = getEventStatus(System.currentTimeMillis())

    fun getEventStatus(now: Long): Status = when {
        endTimeUnix <= now -> Status.PAST
        startTimeUnix <= now -> Status.LIVE
        else -> Status.FUTURE
    }

    /** Whether the programme is one of start-over TV: once on, it can be watched from its start. */
    fun isStartOver(): Boolean = isRestartable

    override fun analyticsName(): String = title ?: titleOriginal

    /** Orders events by start, then end. */
    class Comparator : java.util.Comparator<Event> {
        override fun compare(first: Event, second: Event): Int =
            compareValuesBy(first, second, Event::startTimeUnix, Event::endTimeUnix)
    }
}
