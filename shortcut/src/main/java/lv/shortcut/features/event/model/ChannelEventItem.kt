/*
 * Models a channel card in two shapes that share the channel, its logo and its placeholder poster.
 * Event adds the event and its poster, and reads its title, id, state and times from the event,
 * while NoEvent takes its title from the channel. Either title also names the card for analytics.
 */
package lv.shortcut.features.event.model

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

/** A channel's card: with the event it shows, or the channel alone when there is none. */
sealed class ChannelEventItem : Trackable {
    abstract val channel: Channel
    abstract val title: String
    abstract val channelLogoUrl: ImageUrl?
    abstract val channelPosterUrl: ImageUrl

    /**
     * Derived from the channel, so both shapes answer by the channel without storing the id twice.
     */
    val channelId: Channel.Id get() = channel.id

    override fun analyticsName(): String = title

    data class Event(
        override val channel: Channel,
        val event: lv.shortcut.model.Event,
        override val channelLogoUrl: ImageUrl?,
        override val channelPosterUrl: ImageUrl,
        val eventPosterUrl: ImageUrl,
    ) : ChannelEventItem() {
        /**
         * The same fallback as the list card: a null title gives titleOriginal.
         */
        override val title: String get() = event.title ?: event.titleOriginal
        val eventId: String get() = event.id
        /**
         * Read from the event's stored eventState, not worked out from the clock as the list
         * card's status is.
         */
        val status: lv.shortcut.model.Event.Status get() = event.eventState
        /**
         * The event's start and end times as stored, with no conversion.
         */
        val eventStartTime: Long get() = event.startTimeUnix
        val eventEndTime: Long get() = event.endTimeUnix
    }

    data class NoEvent(
        override val channel: Channel,
        override val channelLogoUrl: ImageUrl?,
        override val channelPosterUrl: ImageUrl,
    ) : ChannelEventItem() {
        override val title: String get() = channel.title
    }
}
