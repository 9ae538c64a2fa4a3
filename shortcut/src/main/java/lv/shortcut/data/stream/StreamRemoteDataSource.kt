/*
 * Wraps the stream and access-rights Retrofit services. Each call first gets an access token from
 * the token repository, which may fetch or renew it, then sends it as a Bearer header.
 */
package lv.shortcut.data.stream

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.data.stream.AccessRightsService.VodAccessRights
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.deviceid.DeviceIdManager

/** Streams and access rights on the session's token. */
@AppScope
class StreamRemoteDataSource @Inject constructor(
    private val streamService: StreamService,
    private val accessRightsService: AccessRightsService,
    private val tokenRepository: TokenRepository,
    private val deviceIdManager: DeviceIdManager,
) {
    /**
     * Stream calls also carry the device id; a null eventId asks for the live stream.
     */
    fun getChannelStream(channelId: String, eventId: String?): Single<StreamService.StreamResponse> =
        tokenRepository.getToken().flatMap { streamService.getChannelStream("Bearer $it", deviceIdManager.deviceId, channelId, eventId) }

    fun getVodStream(vodId: String, isTrailer: Boolean): Single<StreamService.StreamResponse> =
        tokenRepository.getToken().flatMap { streamService.getVodStream("Bearer $it", deviceIdManager.deviceId, vodId, isTrailer) }

    /**
     * Access rights carry only the token, with no device id.
     */
    fun getVodAccessRights(vodId: String): Single<VodAccessRights> =
        tokenRepository.getToken().flatMap { accessRightsService.getVodAccessRights("Bearer $it", vodId) }
}
