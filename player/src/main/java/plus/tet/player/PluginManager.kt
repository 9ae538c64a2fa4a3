/*
 * Holds every player plugin and passes the player's start and release on to all of them. The
 * fields are public, so holders of the manager can reach each plugin directly.
 */
package plus.tet.player

import javax.inject.Inject
import plus.tet.player.di.PlayerScope
import plus.tet.player.plugin.AudioPlugin
import plus.tet.player.plugin.BingePlugin
import plus.tet.player.plugin.ContentSectionPlugin
import plus.tet.player.plugin.ContinueWatchingTimePlugin
import plus.tet.player.plugin.MetadataPlugin
import plus.tet.player.plugin.StreamPlugin
import plus.tet.player.plugin.SubtitlePlugin
import plus.tet.player.plugin.TransportPlugin
import plus.tet.player.plugin.VideoPlugin

/** The player's plugins, started and released with it. */
@PlayerScope
class PluginManager @Inject constructor(
    val metadataPlugin: MetadataPlugin,
    val transportPlugin: TransportPlugin,
    val audioPlugin: AudioPlugin,
    val videoPlugin: VideoPlugin,
    val subtitlePlugin: SubtitlePlugin,
    val contentSectionPlugin: ContentSectionPlugin,
    val continueWatchingTimePlugin: ContinueWatchingTimePlugin,
    val bingePlugin: BingePlugin,
    val streamPlugin: StreamPlugin,
) {
    /**
     * Start and release both walk this list in this order. Metadata starts first and the stream
     * plugin last, and release runs in the same order, not reversed.
     */
    private val plugins = listOf(
        metadataPlugin, transportPlugin, audioPlugin, videoPlugin, subtitlePlugin, contentSectionPlugin,
        continueWatchingTimePlugin, bingePlugin, streamPlugin,
    )

    fun start() = plugins.forEach { it.start() }

    /**
     * Release has no guard, so a second call releases every plugin again.
     */
    fun release() = plugins.forEach { it.release() }

    /** The stream failed: keep where it got to. */
    fun onError() = continueWatchingTimePlugin.save()
}
