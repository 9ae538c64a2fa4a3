package lv.shortcut.data.channel

import io.reactivex.Single
import lv.shortcut.model.Channel

/** The TV channels, in the backend's order. */
interface ChannelRepository {

    fun getChannels(): Single<List<Channel>>

    /** Fails with NoSuchElementException for a channel the backend doesn't have. */
    fun getChannel(channelId: Channel.Id): Single<Channel>
}
