/*
 * Holds everything an event's card shows, as CreateEventListItemAction computed it. The status and
 * badge stay fixed after the item is built.
 */
package lv.shortcut.features.event.model

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl

/** An event's card in a content row; subtitle is its start. */
data class EventListItem(
    val id: String,
    val channelId: Channel.Id?,
    val status: Event.Status,
    val hasArchive: Boolean,
    val title: String,
    val subtitle: String,
    val posterUrl: ImageUrl,
    val channelPosterUrl: ImageUrl?,
    val channelLogoUrl: ImageUrl?,
    val showFutureBadge: Boolean,
) : Trackable {
    /**
     * Analytics name the card by its shown title.
     */
    override fun analyticsName(): String = title
}
