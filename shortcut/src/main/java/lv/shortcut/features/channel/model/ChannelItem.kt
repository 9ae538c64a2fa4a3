package lv.shortcut.features.channel.model

import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

/** A channel as the guide's rows show it. */
data class ChannelItem(
    val channel: Channel,
    val title: String,
    val logoUrl: ImageUrl,
    val channelPosterUrl: ImageUrl,
)
