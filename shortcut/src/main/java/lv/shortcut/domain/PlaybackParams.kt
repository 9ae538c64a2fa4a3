package lv.shortcut.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel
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
