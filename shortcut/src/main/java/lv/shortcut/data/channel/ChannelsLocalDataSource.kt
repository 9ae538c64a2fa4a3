package lv.shortcut.data.channel

import lv.shortcut.model.Channel

/** The channels last fetched, and when. */
interface ChannelsLocalDataSource {

    fun getChannels(): List<Channel>?

    val fetchedAt: Long

    fun saveChannels(channels: List<Channel>, fetchedAt: Long)
}
