/*
 * Stores each day's event list under its start in a concurrent map; saving a day replaces its
 * whole list.
 */
package lv.shortcut.data.epgs.impl

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import lv.shortcut.data.epgs.EventLocalDataSource
import lv.shortcut.model.Event

/** Keeps the events in memory. */
class EventLocalDataSourceImpl @Inject constructor() : EventLocalDataSource {

    private val days = ConcurrentHashMap<Long, List<Event>>()

    override fun getEvents(dayStart: Long): List<Event>? = days[dayStart]

    /**
     * Scans every stored day for the id and returns the first match, or null.
     */
    override fun getEvent(eventId: String): Event? =
        days.values.asSequence().flatten().firstOrNull { it.id == eventId }

    override fun saveEvents(dayStart: Long, events: List<Event>) {
        days[dayStart] = events
    }
}
