package lv.shortcut.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

/** What to play: a channel (live, or a programme of it from the archive), a film or episode, or a trailer. */
sealed class PlaybackParams : Parcelable {

    /** A channel live, or its programme eventId (from the start, or from the archive). */
    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()

    @Parcelize
    data class TvParams(val channel: Channel, val event: Event?) : PlaybackParams()

    /** A film, or an episode of the series seriesId. */
    @Parcelize
    data class VodIdParams(val vodId: Vod.Id, val seriesId: Vod.Id? = null) : PlaybackParams()

    @Parcelize
    data class VodParams(val vod: VodMetadata) : PlaybackParams()

    @Parcelize
    data class VodTrailerIdParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerParams(val vod: VodMetadata) : PlaybackParams()
}
