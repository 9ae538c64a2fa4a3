package lv.shortcut.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

/** What to play: a channel (live, or one of its programmes), a film or episode, or a trailer. */
sealed class PlaybackParams : Parcelable {

    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()

    @Parcelize
    data class TvParams(val channel: Channel, val event: Event?) : PlaybackParams()

    /** From the position given, else from where it was left. */
    @Parcelize
    data class VodIdParams(val vodId: Vod.Id, val startPositionMillis: Long? = null) : PlaybackParams()

    @Parcelize
    data class VodParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerIdParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerParams(val vodId: Vod.Id) : PlaybackParams()
}
