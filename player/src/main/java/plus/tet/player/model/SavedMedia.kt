package plus.tet.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel

/** The last media played, handed back to the screen that opened the player. */
sealed class SavedMedia : Parcelable {

    @Parcelize
    data class TV(val channelId: Channel.Id, val eventId: String?) : SavedMedia()

    @Parcelize
    data class Vod(val id: lv.shortcut.model.Vod.Id) : SavedMedia()

    companion object {
        fun fromMedia(media: Media): SavedMedia = when (media) {
            is Media.TV -> TV(media.channel.id, media.event?.id)
            is Media.Vod -> Vod(media.movie.id)
            is Media.Trailer -> Vod(media.vodId)
        }
    }
}
