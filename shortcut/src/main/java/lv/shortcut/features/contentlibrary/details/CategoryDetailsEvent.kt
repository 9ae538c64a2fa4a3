package lv.shortcut.features.contentlibrary.details

import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Channel

sealed class CategoryDetailsEvent {
    /** Play a programme from the archive. */
    data class OpenEpg(val channelId: Channel.Id, val eventId: String) : CategoryDetailsEvent()

    /** Play a channel live. */
    data class OpenEpgForChannel(val channelId: Channel.Id) : CategoryDetailsEvent()

    data class OpenVod(val input: VodInput) : CategoryDetailsEvent()
}
