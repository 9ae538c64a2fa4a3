/*
 * Gets a film's stream only after CanPlayVodQuery answers CanPlay and turns any other answer into
 * StreamForbiddenException. Trailers skip that check entirely.
 */
package lv.shortcut.data.stream.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.stream.Stream
import lv.shortcut.data.stream.StreamForbiddenException
import lv.shortcut.data.stream.StreamRepository
import lv.shortcut.model.Vod

/** A film's stream once the user may play it; a trailer's for everyone. */
class GetVodStreamQuery @Inject constructor(
    private val streamRepository: StreamRepository,
    private val canPlayVodQuery: CanPlayVodQuery,
) {
    operator fun invoke(vodId: Vod.Id, isTrailer: Boolean = false): Single<Stream> =
        if (isTrailer) {
            streamRepository.getVodStream(vodId, true)
        } else {
            // The exception's message is the MediaRights answer's toString.
            canPlayVodQuery(vodId).flatMap { rights ->
                if (rights == MediaRights.CanPlay) streamRepository.getVodStream(vodId, false)
                else Single.error(StreamForbiddenException(rights.toString()))
            }
        }
}
