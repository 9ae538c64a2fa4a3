/*
 * Sealed set of navigation events for the category details screen. They cover opening a VOD input,
 * an event, live or archive playback, or a channel's EPG.
 */
package tv.gardalix.androidtv.features.search.details

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Channel

sealed class SearchCategoryDetailsEvent {

    data class OpenVod(
        val input: VodInput
    ) : SearchCategoryDetailsEvent()

    class StartEventActivity(
        val eventId: String,
        val channelId: Channel.Id,
    ) : SearchCategoryDetailsEvent()

    data class OpenLivePlayback(
        val params: PlaybackParams.TvIdParams
    ) : SearchCategoryDetailsEvent()

    data class OpenArchivePlayback(
        val params: PlaybackParams.TvIdParams
    ) : SearchCategoryDetailsEvent()

    data class OpenEpgForChannel(
        val channelId: Channel.Id
    ) : SearchCategoryDetailsEvent()
}
