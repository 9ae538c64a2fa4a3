package lv.shortcut.features.usercontent

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Channel
import lv.shortcut.ui.TetPlusDialogParams

/** What the favourites and continue-watching screens are asked to do. */
sealed class UserContentEvent {

    /**
     * Plays a programme that has already started.
     */
    data class OpenEvent(val params: PlaybackParams) : UserContentEvent()

    /**
     * A programme that hasn't started yet is opened by its channel and id rather than played.
     */
    data class OpenFutureEvent(val channelId: Channel.Id, val eventId: String) : UserContentEvent()

    data class OpenVod(val input: VodInput) : UserContentEvent()

    /**
     * Asks the view to show the removal confirmation.
     */
    data class OpenDeleteDialog(val params: TetPlusDialogParams) : UserContentEvent()

    object OpenBrowseView : UserContentEvent()
}
