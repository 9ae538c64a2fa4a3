/*
 * Gives the screen the binge plugin's state and passes the continue and cancel presses to it.
 */
package plus.tet.player.ui

import javax.inject.Inject
import plus.tet.player.PlayerController
import plus.tet.player.plugin.BingePlugin

class BingeDelegate @Inject constructor(controller: PlayerController) :
    PluginDelegate<BingePlugin.State>(controller, BingePlugin.State.Idle, { it.bingePlugin.state }) {

    fun onContinueBingeClicked() {
        // Both presses do nothing while there is no plugin manager.
        controller.pluginManager?.bingePlugin?.onContinue()
    }

    fun onCancelBingeClicked() {
        controller.pluginManager?.bingePlugin?.onCancel()
    }
}
