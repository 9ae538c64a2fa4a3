/*
 * Keeps the latest channel list and its fetch moment in two volatile fields; until the first save
 * the list is null and fetchedAt is 0.
 */
package lv.shortcut.data.channel.impl

import javax.inject.Inject
import lv.shortcut.data.channel.ChannelsLocalDataSource
import lv.shortcut.model.Channel

/** Keeps the channels in memory. */
class ChannelsLocalDataSourceImpl @Inject constructor() : ChannelsLocalDataSource {

    @Volatile
    private var channels: List<Channel>? = null

    @Volatile
    override var fetchedAt = 0L
        private set

    override fun getChannels(): List<Channel>? = channels

    override fun saveChannels(channels: List<Channel>, fetchedAt: Long) {
        this.channels = channels
        this.fetchedAt = fetchedAt
    }
}
