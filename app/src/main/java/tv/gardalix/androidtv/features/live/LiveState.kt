/*
 * Holds the live screen state: either loading, or loaded with the channels split into selected and
 * unselected lists.
 */
package tv.gardalix.androidtv.features.live

import lv.shortcut.features.event.model.ChannelEventItem

sealed class LiveState {
    object Loading : LiveState()
    data class Loaded(
        val selectedChannels: List<ChannelEventItem>,
        val unselectedChannels: List<ChannelEventItem>,
        val showHeaders: Boolean
    ) : LiveState()
}
