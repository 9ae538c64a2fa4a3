package plus.tet.player.plugin

import android.os.Handler
import androidx.media3.common.Player
import javax.inject.Inject
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.time.Time
import plus.tet.player.MediaManager
import plus.tet.player.PlayerManager
import plus.tet.player.model.Media

/**
 * A channel's stream runs on past the programme it was opened at: when the stream reaches the
 * programme's end, the media moves on to the next programme.
 */
class StreamPlugin @Inject constructor(
    private val player: Player,
    private val playerManager: PlayerManager,
    private val configurationRepository: ConfigurationRepository,
    private val seekInterceptor: SeekInterceptor,
    private val time: Time,
    private val mediaManager: MediaManager,
) : Plugin() {

    private val handler = Handler(player.applicationLooper)
    private val check = Runnable { schedule() }

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_POSITION_DISCONTINUITY)) schedule()
        }
    }

    override fun start() {
        player.addListener(listener)
        mediaManager.media.subscribe { schedule() }.also { disposables.add(it) }
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
        handler.removeCallbacks(check)
    }

    /** Checks again when the programme should end, going by the stream's position. */
    private fun schedule() {
        handler.removeCallbacks(check)
        val media = mediaManager.currentMedia as? Media.TV ?: return
        val event = media.event ?: return
        val left = event.endTimeUnix - (event.startTimeUnix + seekInterceptor.position(media))
        when {
            left <= 0 -> playerManager.onEventEnded()
            player.isPlaying -> handler.postDelayed(check, left)
        }
    }
}
