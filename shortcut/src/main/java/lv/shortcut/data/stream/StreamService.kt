package lv.shortcut.data.stream

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** Stream addresses; 403 for content the user has no right to. */
interface StreamService {

    /** eventId: a past programme to play from the archive; none for live. */
    @GET("streams/channels/{id}")
    fun getChannelStream(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("id") channelId: String,
        @Query("eventId") eventId: String?,
    ): Single<StreamResponse>

    @GET("streams/vods/{id}")
    fun getVodStream(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("id") vodId: String,
        @Query("trailer") isTrailer: Boolean,
    ): Single<StreamResponse>

    data class StreamResponse(val url: String)
}
