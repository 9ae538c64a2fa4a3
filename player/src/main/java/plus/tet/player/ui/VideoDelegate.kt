/*
 * Gives the screen the video plugin's state and forwards a quality choice to it.
 */
package plus.tet.player.ui

import javax.inject.Inject
import plus.tet.player.PlayerController
import plus.tet.player.model.VideoTrack
import plus.tet.player.plugin.VideoPlugin

class VideoDelegate @Inject constructor(controller: PlayerController) :
    PluginDelegate<VideoPlugin.State>(controller, VideoPlugin.State(emptyList()), { it.videoPlugin.state }) {

    fun onTrackSelected(track: VideoTrack) {
        // Does nothing while there is no plugin manager.
        controller.pluginManager?.videoPlugin?.onTrackSelected(track)
    }
}
