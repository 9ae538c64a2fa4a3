/*
 * Asks the repository for the events running at the current moment and turns the answer into a map
 * from channel to event. It runs the query again 30 seconds after each one completes. Both invoke
 * overloads pick out what the caller asked for from that map and drop values equal to the last
 * one, so subscribers see only changes.
 */
package lv.shortcut.data.epgs.usecase

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.EventRepository.Inclusivity
import lv.shortcut.model.Channel
import lv.shortcut.model.ChannelEvent
import lv.shortcut.model.Event
import lv.shortcut.util.Optional

/** What is on now, checked again every 30 seconds; each change comes out. */
class ObserveLiveChannelEventsQuery @Inject constructor(
    private val eventRepository: EventRepository,
) {
    /** Each channel with its live event, in the channels' order. */
    operator fun invoke(channels: List<Channel>): Observable<List<ChannelEvent>> =
        observeLiveEvents().map { live -> channels.map { ChannelEvent(it, live[it.id]) } }.distinctUntilChanged()

    /** The channel's live event, if any. */
    operator fun invoke(channelId: Channel.Id): Observable<Optional<Event>> =
        observeLiveEvents().map { live -> Optional(live[channelId]) }.distinctUntilChanged()

    /**
     * defer reads the clock on each resubscription, so every repeat asks about a fresh moment.
     * associateBy keeps the last event of a repeated channel id. A failed query ends the stream,
     * since repeatWhen reacts only to completions.
     */
    private fun observeLiveEvents(): Observable<Map<Channel.Id, Event>> =
        Single.defer {
            val now = System.currentTimeMillis()
            eventRepository.getEvents(EventRepository.Params(now, Inclusivity.EXCLUSIVE, now, Inclusivity.INCLUSIVE))
        }
            .map { events -> events.associateBy { it.channelId } }
            .repeatWhen { completions -> completions.delay(REFRESH_SECONDS, TimeUnit.SECONDS) }
            .toObservable()

    private companion object {
        const val REFRESH_SECONDS = 30L
    }
}
