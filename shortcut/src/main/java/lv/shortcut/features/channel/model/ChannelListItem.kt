/*
 * Holds a channel card's data; analytics names the card after the channel's title, not its id.
 */
package lv.shortcut.features.channel.model

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

/** A channel's card in a content row. */
data class ChannelListItem(
    val id: Channel.Id,
    val title: String,
    val channelLogoUrl: ImageUrl,
    val channelPosterUrl: ImageUrl,
) : Trackable {
    override fun analyticsName(): String = title
}
