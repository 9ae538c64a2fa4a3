package lv.shortcut.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel

/** What the player is asked to play. */
sealed class PlaybackParams : Parcelable {

    /** A channel, at one of its programmes (live, or from the archive when it is past). */
    @Parcelize
    data class TvIdParams(val channelId: Channel.Id, val eventId: String?) : PlaybackParams()
}
