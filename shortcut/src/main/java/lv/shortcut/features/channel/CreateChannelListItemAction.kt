/*
 * Turns a channel into its content row card, keeping only its id, title and logo; the poster is
 * the image repository's placeholder for that channel.
 */
package lv.shortcut.features.channel

import javax.inject.Inject
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.model.Channel

class CreateChannelListItemAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
) {
    operator fun invoke(channel: Channel): ChannelListItem = ChannelListItem(
        id = channel.id,
        title = channel.title,
        channelLogoUrl = channel.logoUrl,
        channelPosterUrl = imageUrlRepository.getChannelPlaceholderUrl(channel.id),
    )
}
