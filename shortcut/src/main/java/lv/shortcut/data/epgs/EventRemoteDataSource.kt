package lv.shortcut.data.epgs

import io.reactivex.Single
import lv.shortcut.model.Event

interface EventRemoteDataSource {

    /** Every channel's events on air between the two moments, both included. */
    fun getEvents(from: Long, to: Long): Single<List<Event>>

    fun getEvent(eventId: String): Single<Event>
}
