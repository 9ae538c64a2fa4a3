package lv.shortcut.data.epgs

import lv.shortcut.model.Event

/** Every channel's events of each day fetched, by the day's start. */
interface EventLocalDataSource {

    fun getEvents(dayStart: Long): List<Event>?

    fun getEvent(eventId: String): Event?

    fun saveEvents(dayStart: Long, events: List<Event>)
}
