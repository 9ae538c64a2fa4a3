/*
 * Events sent from content rows to the player screen: toggle a notification, request playback,
 * open a dialog or favourites dialog, or scroll the EPG, live or episode row.
 */
package tv.gardalix.androidtv.features.player

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.ui.TetPlusDialogParams

sealed interface ContentRowEvent {
  object HideNotification : ContentRowEvent
  object ShowNotification : ContentRowEvent
  data class RequestPlayback(val params: PlaybackParams) : ContentRowEvent
  data class ShowDialog(val params: TetPlusDialogParams) : ContentRowEvent
  data class ShowFavouritesDialog(val params: TetPlusDialogParams) : ContentRowEvent
  /**
   * The position is the index to scroll the row to.
   */
  data class ScrollEpgRow(val position: Int) : ContentRowEvent
  data class ScrollLiveRow(val position: Int) : ContentRowEvent
  data class ScrollEpisodeRow(val position: Int) : ContentRowEvent
}
