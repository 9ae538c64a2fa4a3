/*
 * Exposes the transport plugin's state to the screen and formats its times. Control presses go to
 * the current plugin, and nothing happens while there is none.
 */
package plus.tet.player.ui

import javax.inject.Inject
import lv.shortcut.data.time.Time
import plus.tet.player.PlayerController
import plus.tet.player.model.Media
import plus.tet.player.plugin.TransportPlugin

/** Play, pause and seeking; the times as the controls show them. */
class TransportDelegate @Inject constructor(
    controller: PlayerController,
    private val time: Time,
) : PluginDelegate<TransportPlugin.State>(controller, TransportPlugin.State(), { it.transportPlugin.state }) {

    // Read on every call because the plugin manager changes with the player; null while there is
    // none.
    private val transport: TransportPlugin? get() = controller.pluginManager?.transportPlugin

    fun getCurrentPositionText(state: TransportPlugin.State): String = format(state.time.currentMillis)

    fun getDurationText(state: TransportPlugin.State): String = format(state.time.durationMillis)

    /** For a programme on air: how far into it now is, which the position can't pass. */
    fun getLiveBorderMillis(media: Media, state: TransportPlugin.State): Long? {
        val event = (media as? Media.TV)?.event ?: return null
        // For example, 600 s into a 3_600 s programme gives 600_000. Before the start it is 0, and
        // once now reaches the end it is null.
        return (time.now() - event.startTimeUnix).coerceIn(0, state.time.durationMillis).takeIf { it < state.time.durationMillis }
    }

    fun onPlayPausePressed() {
        transport?.onPlayPause()
    }

    fun onRewindToStartPressed() {
        transport?.startOver()
    }

    fun onSeekBackward() = onSeekByOffset(-SEEK_STEP_MILLIS)

    fun onSeekForward() = onSeekByOffset(SEEK_STEP_MILLIS)

    fun onSeekByOffset(offset: Long) {
        transport?.seekBy(offset)
    }

    fun play() {
        transport?.play()
    }

    fun pause() {
        transport?.pause()
    }

    /** h:mm:ss, or m:ss under an hour. */
    private fun format(millis: Long): String {
        // Negative values show as 0:00; 3_725_000 gives 1:02:05 and 65_000 gives 1:05.
        val seconds = millis.coerceAtLeast(0) / 1000
        val (h, m, s) = Triple(seconds / 3600, seconds / 60 % 60, seconds % 60)
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }

    private companion object {
        /**
         * Ten seconds per step, either way.
         */
        const val SEEK_STEP_MILLIS = 10_000L
    }
}
