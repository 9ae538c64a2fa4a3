/*
 * Gives the screen the metadata plugin's title state, empty until a player provides one.
 */
package plus.tet.player.ui

import javax.inject.Inject
import plus.tet.player.PlayerController
import plus.tet.player.plugin.MetadataPlugin

class MetadataDelegate @Inject constructor(controller: PlayerController) :
    PluginDelegate<MetadataPlugin.State>(controller, MetadataPlugin.State(""), { it.metadataPlugin.state })
