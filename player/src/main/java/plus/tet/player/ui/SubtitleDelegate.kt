/*
 * Gives the screen the subtitle plugin's state and forwards a track choice to it.
 */
package plus.tet.player.ui

import javax.inject.Inject
import plus.tet.player.PlayerController
import plus.tet.player.model.SubtitleTrack
import plus.tet.player.plugin.SubtitlePlugin

class SubtitleDelegate @Inject constructor(controller: PlayerController) :
    PluginDelegate<SubtitlePlugin.State>(controller, SubtitlePlugin.State(emptyList()), { it.subtitlePlugin.state }) {

    fun onTrackSelected(track: SubtitleTrack) {
        // Does nothing while there is no plugin manager.
        controller.pluginManager?.subtitlePlugin?.onTrackSelected(track)
    }
}
