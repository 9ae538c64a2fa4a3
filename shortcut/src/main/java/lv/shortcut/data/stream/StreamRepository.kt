package lv.shortcut.data.stream

import io.reactivex.Single
import lv.shortcut.model.Channel
import lv.shortcut.model.Vod

/** Stream addresses; a refused one comes out as StreamForbiddenException. */
interface StreamRepository {

    /** A channel live, or one of its past programmes (eventId) from the archive. */
    fun getChannelStream(channelId: Channel.Id, eventId: String?): Single<Stream>

    fun getVodStream(vodId: Vod.Id, isTrailer: Boolean): Single<Stream>
/** The addresses of the streams to play. */
interface StreamRepository {

    /** The channel live, or from the moment given (catch-up). */
    fun getChannelStream(channelId: Channel.Id, startTime: Long?): Single<String>

    fun getVodStream(vodId: Vod.Id): Single<String>

    fun getTrailerStream(vodId: Vod.Id): Single<String>
}
