/*
 * Gives the screen the audio plugin's state and forwards a track choice to it.
 */
package plus.tet.player.ui

import javax.inject.Inject
import plus.tet.player.PlayerController
import plus.tet.player.model.AudioTrack
import plus.tet.player.plugin.AudioPlugin

class AudioDelegate @Inject constructor(controller: PlayerController) :
    PluginDelegate<AudioPlugin.State>(controller, AudioPlugin.State(emptyList()), { it.audioPlugin.state }) {

    fun onTrackSelected(track: AudioTrack) {
        // Does nothing while there is no plugin manager.
        controller.pluginManager?.audioPlugin?.onTrackSelected(track)
    }
}
