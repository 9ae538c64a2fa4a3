package plus.tet.player

import androidx.media3.common.MediaItem
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.stream.StreamRepository
import lv.shortcut.data.stream.usecase.GetVodStreamQuery
import lv.shortcut.network.UserAgentProvider
import plus.tet.player.model.Media

/** The media3 item of a media: its stream's address, fetched from the backend (the player sends the User-Agent). */
class MediaItemFactory @Inject constructor(
    private val streamRepository: StreamRepository,
    private val getVodStreamQuery: GetVodStreamQuery,
    private val userAgentProvider: UserAgentProvider,
) {
    /** [startTime]: for TV, the moment the stream starts at (its programme's archive); null for live. */
    fun create(media: Media, startTime: Long?): Single<MediaItem> {
        val (id, stream) = when (media) {
            is Media.TV -> media.channel.id.value to streamRepository.getChannelStream(media.channel.id, media.event?.id.takeIf { startTime != null })
            is Media.Vod -> media.movie.id.value to getVodStreamQuery(media.movie.id)
            is Media.Trailer -> media.vodId.value to getVodStreamQuery(media.vodId, isTrailer = true)
        }
        return stream.map { (url) ->
            MediaItem.Builder()
                .setMediaId(id)
                .setUri(url)
                .build()
        }
    }
}
