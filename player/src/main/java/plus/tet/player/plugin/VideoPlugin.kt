package plus.tet.player.plugin

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.StringProvider
import plus.tet.player.MediaManager
import plus.tet.player.PlayerAnalytics
import plus.tet.player.di.PluginData
import plus.tet.player.model.VideoTrack

/**
 * Picture quality: "Auto" (the player adapts) or one of the stream's picture heights, highest
 * first. The choice holds for the next media and players of the screen while the stream has it.
 */
class VideoPlugin @Inject constructor(
    private val player: Player,
    private val stringProvider: StringProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val mediaManager: MediaManager,
    @PluginData private val pluginData: Bundle,
) : StatePlugin<VideoPlugin.State>(State(emptyList())) {

    data class State(val videoTracks: List<VideoTrack>)

    private val listener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
            apply(pluginData.getInt(KEY_HEIGHT))
            update(tracks)
        }
    }

    override fun start() {
        player.addListener(listener)
        update(player.currentTracks)
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
    }

    fun onTrackSelected(track: VideoTrack) {
        pluginData.putInt(KEY_HEIGHT, track.height)
        apply(track.height)
        update(player.currentTracks)
        playerAnalytics.track("quality", track.name)
    }

    /** Keeps to the chosen height where the stream has it; else lets the player adapt. */
    private fun apply(height: Int) {
        val builder = player.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        formats(player.currentTracks).firstOrNull { it.second == height }?.let { (group, _, index) ->
            builder.setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
        }
        if (builder.build() != player.trackSelectionParameters) player.trackSelectionParameters = builder.build()
    }

    private fun update(tracks: Tracks) {
        val formats = formats(tracks)
        if (formats.size < 2) return setState(State(emptyList()))
        val chosen = pluginData.getInt(KEY_HEIGHT).takeIf { height -> formats.any { it.second == height } } ?: 0
        val auto = VideoTrack(stringProvider.getString(R.string.player_video_auto), chosen == 0, 0)
        setState(State(listOf(auto) + formats.map { (_, height, _) -> VideoTrack("${height}p", height == chosen, height) }))
    }

    /** Each picture of the stream: its group, height and index in the group, highest first. */
    private fun formats(tracks: Tracks): List<Triple<Tracks.Group, Int, Int>> =
        tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).map { Triple(group, group.getTrackFormat(it).height, it) } }
            .filter { it.second > 0 }
            .distinctBy { it.second }
            .sortedByDescending { it.second }

    private companion object {
        const val KEY_HEIGHT = "VideoPlugin.height"
    }
}
