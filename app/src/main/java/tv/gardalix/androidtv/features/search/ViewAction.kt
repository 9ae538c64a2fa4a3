/*
 * Sealed set of one-off navigation requests for the search screen. Each subclass carries just the
 * data one destination needs, so a `when` over a ViewAction can be exhaustive.
 */
package tv.gardalix.androidtv.features.search

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Channel
import lv.shortcut.model.SearchCategory

sealed class ViewAction {

    class StartVodActivity(
        val item: VodListItem,
    ) : ViewAction()

    class StartEventActivity(
        val eventId: String,
        val channelId: Channel.Id,
    ) : ViewAction()

    /**
     * Only the two playback actions are data classes, so they compare by params; the other actions
     * compare by identity.
     */
    data class OpenLivePlayback(
        val params: PlaybackParams.TvIdParams
    ) : ViewAction()

    data class OpenArchivePlayback(
        val params: PlaybackParams.TvIdParams
    ) : ViewAction()

    class StartCategoryMoreActivity(
        val category: SearchCategory,
        val searchTerm: String,
    ) : ViewAction()
}
