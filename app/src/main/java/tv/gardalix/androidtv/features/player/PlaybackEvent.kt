/*
 * Player events form a closed set, each carrying what is needed to show an error, a track list or
 * a prompt, or to stop playback, so a when over them can be exhaustive.
 */
package tv.gardalix.androidtv.features.player

import plus.tet.player.model.AudioTrack
import plus.tet.player.model.SubtitleTrack
import plus.tet.player.model.VideoTrack

sealed interface PlaybackEvent {
    data class ShowErrorMessage(val messageResId: Int) : PlaybackEvent

    data class ShowAudioTrackSelectionView(val audioTracks: List<AudioTrack>) : PlaybackEvent
    data class ShowVideoTrackSelectionView(val videoTracks: List<VideoTrack>) : PlaybackEvent
    data class ShowSubtitleTrackSelectionView(val subtitleTracks: List<SubtitleTrack>) : PlaybackEvent

    /**
     * Unlike the millisecond-named fields of ShowStillWatchingPrompt, promptDuration names no
     * unit.
     */
    data class ShowBingeView(val nextEpisodeTitle: String, val promptDuration: Long) : PlaybackEvent
    object HideBingeView : PlaybackEvent
    data class ShowStillWatchingPrompt(val timeoutMillis: Long, val durationMillis: Long) : PlaybackEvent

    object StopPlayback : PlaybackEvent
}
