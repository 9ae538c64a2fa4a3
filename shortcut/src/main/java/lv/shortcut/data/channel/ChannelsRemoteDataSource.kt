/*
 * Fetches the channel list from the backend.
 */
package lv.shortcut.data.channel

import io.reactivex.Single
import lv.shortcut.model.Channel

interface ChannelsRemoteDataSource {

    fun getChannels(): Single<List<Channel>>
}
