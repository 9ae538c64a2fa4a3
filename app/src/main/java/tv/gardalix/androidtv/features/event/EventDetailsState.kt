/*
 * Screen states for event details: shown details with a watchable flag, a program list with a
 * position, or a favorites status.
 */
package tv.gardalix.androidtv.features.event

import lv.shortcut.features.event.model.ChannelEventItem

sealed class EventDetailsState {

    data class ShownDetails(val watchable: Boolean, val details: EventUIDetails) : EventDetailsState()

    data class Programs(val eventList: List<ChannelEventItem>, val currentEventPosition: Int) : EventDetailsState()

    /**
     * Nesting the favorites outcomes lets a when match the whole group or each case.
     */
    sealed class FavoritesStatus : EventDetailsState() {

        object Removed : FavoritesStatus()

        object Added : FavoritesStatus()

        object NotAvailable : FavoritesStatus()

    }

}
