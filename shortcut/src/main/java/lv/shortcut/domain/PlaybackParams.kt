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
import lv.shortcut.model.Event
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

/** What to play: a channel (live, or a programme of it from the archive), a film or episode, or a trailer. */
sealed class PlaybackParams : Parcelable {

    /** A channel live, or its programme eventId (from the start, or from the archive). */
/** What to play: a channel (live, or one of its programmes), a film or episode, or a trailer. */
sealed class PlaybackParams : Parcelable {

    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()

    @Parcelize
    data class TvParams(val channel: Channel, val event: Event?) : PlaybackParams()

    /** A film, or an episode of the series seriesId. */
    @Parcelize
    data class VodIdParams(val vodId: Vod.Id, val seriesId: Vod.Id? = null) : PlaybackParams()

    @Parcelize
    data class VodParams(val vod: VodMetadata) : PlaybackParams()
    /** From the position given, else from where it was left. */
    @Parcelize
    data class VodIdParams(val vodId: Vod.Id, val startPositionMillis: Long? = null) : PlaybackParams()

    @Parcelize
    data class VodParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerIdParams(val vodId: Vod.Id) : PlaybackParams()

    @Parcelize
    data class VodTrailerParams(val vodId: Vod.Id) : PlaybackParams()
    data class VodTrailerParams(val vod: VodMetadata) : PlaybackParams()
import lv.shortcut.model.Event

/** What to play: handed to the media rights check and, once allowed, to the player. */
sealed class PlaybackParams : Parcelable {

    /** A channel by id: live, or the programme [eventId] from its start. */
    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()

    /** A channel live, or its programme [event] from its start. */
    @Parcelize
    data class TvParams(val channel: Channel, val event: Event?) : PlaybackParams()
}
