package lv.shortcut.data.stream

import io.reactivex.Single
import lv.shortcut.model.Channel
import lv.shortcut.model.Vod

/** Stream addresses; a refused one comes out as StreamForbiddenException. */
interface StreamRepository {

    /** A channel live, or one of its past programmes (eventId) from the archive. */
    fun getChannelStream(channelId: Channel.Id, eventId: String?): Single<Stream>

    fun getVodStream(vodId: Vod.Id, isTrailer: Boolean): Single<Stream>
}
