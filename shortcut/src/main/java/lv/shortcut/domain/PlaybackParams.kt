package lv.shortcut.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel

/** What the player is asked to play. */
sealed class PlaybackParams : Parcelable {

    /** A channel, at one of its programmes (live, or from the archive when it is past). */
    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()
import lv.shortcut.model.Event
import lv.shortcut.model.Vod

/** What to play: a channel (live or one of its programmes), a film or episode, or a trailer. */
sealed class PlaybackParams : Parcelable {

    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String? = null) : PlaybackParams()

    @Parcelize
    data class TvParams(val channel: Channel, val event: Event? = null) : PlaybackParams()

    @Parcelize
    data class VodIdParams(val vodId: Vod.Id, val episodeId: Vod.Id? = null) : PlaybackParams()

    @Parcelize
    data class VodParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerIdParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerParams(val vodId: Vod.Id) : PlaybackParams()
}
