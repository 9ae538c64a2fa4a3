/*
 * Turns a channel into the guide's ChannelItem, keeping the channel itself with its title and
 * logo; the poster is the channel's placeholder image from the image repository.
 */
package lv.shortcut.features.channel

import javax.inject.Inject
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.features.channel.model.ChannelItem
import lv.shortcut.model.Channel

class CreateChannelItemAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
) {
    operator fun invoke(channel: Channel): ChannelItem = ChannelItem(
        channel = channel,
        title = channel.title,
        logoUrl = channel.logoUrl,
        channelPosterUrl = imageUrlRepository.getChannelPlaceholderUrl(channel.id),
    )
}
