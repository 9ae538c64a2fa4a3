/*
 * Builds the channel cards of the event feature. Every card gets the channel's logo and its
 * placeholder poster from the image repository, and an event card also gets the event's poster.
 * The ChannelEvent and Event overloads both end in the (channel, event) one; the Event overload
 * first loads the channel by the event's channel id.
 */
package lv.shortcut.features.event

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.model.Channel
import lv.shortcut.model.ChannelEvent
import lv.shortcut.model.Event

class CreateChannelEventItemAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
    private val channelRepository: ChannelRepository,
) {
    /**
     * A null event gives NoEvent. Either way the placeholder poster is the card's channel poster,
     * and the logo may be null because it is taken from the channel as it is.
     */
    operator fun invoke(channel: Channel, event: Event?): ChannelEventItem {
        val posterUrl = imageUrlRepository.getChannelPlaceholderUrl(channel.id)
        return if (event == null) {
            ChannelEventItem.NoEvent(channel, channel.logoUrl, posterUrl)
        } else {
            ChannelEventItem.Event(channel, event, channel.logoUrl, posterUrl, imageUrlRepository.getEventPosterUrl(event.id))
        }
    }

    /**
     * Unpacks the pair and gives the same result as calling with its channel and event.
     */
    operator fun invoke(channelEvent: ChannelEvent): ChannelEventItem = invoke(channelEvent.channel, channelEvent.event)

    /** The item of an event whose channel is known only by id. */
    operator fun invoke(event: Event): Single<ChannelEventItem> =
        channelRepository.getChannel(event.channelId).map { invoke(it, event) }
}
