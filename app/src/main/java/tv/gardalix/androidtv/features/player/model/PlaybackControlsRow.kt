/*
 * Snapshot of the playback controls as a Leanback row. It carries raw millisecond positions and
 * their preformatted text, plus per-button state.
 */
package tv.gardalix.androidtv.features.player.model

import androidx.leanback.widget.Row

data class PlaybackControlsRow(
    val title: String,
    val isPlaying: Boolean,
    val currentPositionMillis: Long,
    val durationMillis: Long,
    val currentPosition: String,
    val duration: String,
    val liveBorderMillis: Long?,
    val isSeekable: Boolean,
    val startOver: Button,
    val quality: Button,
    val audio: Button,
    val subtitles: Button,
    val selectedVideoTrack: String,
    val previous: Button,
    val next: Button
) : Row() {
    /**
     * Visibility and enablement are separate, so a button can be shown yet disabled.
     */
    data class Button(
        val isVisible: Boolean,
        val isEnabled: Boolean
    )
}
