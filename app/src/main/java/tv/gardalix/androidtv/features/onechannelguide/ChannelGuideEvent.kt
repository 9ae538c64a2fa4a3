package tv.gardalix.androidtv.features.onechannelguide

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.model.Channel

/** One-shot actions of the one-channel guide. */
sealed class ChannelGuideEvent {
    /** A programme that hasn't started: its details. */
    data class OpenEvent(val eventId: String, val channelId: Channel.Id) : ChannelGuideEvent()

    /** A started programme: play it, through the media rights check. */
    data class OpenPlayback(val params: PlaybackParams.TvIdParams) : ChannelGuideEvent()
}
