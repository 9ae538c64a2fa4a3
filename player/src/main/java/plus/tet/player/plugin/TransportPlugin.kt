/*
 * Publishes play state, position, duration and seekability for the controls. The whole State is
 * recomputed on every player event, on a one-second tick and on each media change; StatePlugin's
 * distinctUntilChanged keeps identical results from the screen. For a channel, the times come from
 * SeekInterceptor and the programme. Commands go to the player or to SeekInterceptor.
 */
package plus.tet.player.plugin

import androidx.media3.common.C
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.time.Time
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.MediaManager
import plus.tet.player.PlayerAnalytics
import plus.tet.player.PlayerManager
import plus.tet.player.TetPlusPlayer
import plus.tet.player.model.Media

/**
 * Playing or paused, and the position: a film's own, or for a channel the time into the programme
 * of the programme's length. Play, pause, seek and start over.
 */
class TransportPlugin @Inject constructor(
    private val player: TetPlusPlayer,
    private val seekInterceptor: SeekInterceptor,
    private val time: Time,
    private val schedulers: SchedulerProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val playerManager: PlayerManager,
    private val mediaManager: MediaManager,
) : StatePlugin<TransportPlugin.State>(State()) {

    data class State(
        val isPlaying: Boolean = false,
        val time: Timing = Timing(0, 0),
        val isSeekable: Boolean = false,
        val canStartOver: Boolean = false,
    )

    data class Timing(val currentMillis: Long, val durationMillis: Long)

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = update()
    }

    override fun start() {
        player.addListener(listener)
        // Moves the shown position on while no player event fires.
        Observable.interval(1, TimeUnit.SECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .subscribeBy(onNext = { update() })
            .addTo(disposables)
        mediaManager.media.subscribeBy(onNext = { update() }).addTo(disposables)
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
    }

    /**
     * Goes by playWhenReady, not isPlaying, so while buffering with play requested it pauses.
     */
    fun onPlayPause() = if (player.playWhenReady) pause() else play()

    fun play() {
        player.play()
        playerAnalytics.track("play")
    }

    fun pause() {
        player.pause()
        playerAnalytics.track("pause")
    }

    fun seekBy(offsetMillis: Long) = seekInterceptor.seekBy(offsetMillis)

    fun startOver() = seekInterceptor.startOver()

    private fun update() {
        val media = mediaManager.currentMedia
        val event = (media as? Media.TV)?.event
        val times = if (media is Media.TV) {
            // A programme that began 600 s ago and runs 3_600 s gives Timing(600_000, 3_600_000);
            // without an event both values are 0.
            Timing(event?.let { seekInterceptor.position(media) } ?: 0, event?.let { it.endTimeUnix - it.startTimeUnix } ?: 0)
        } else {
            // An unknown duration (C.TIME_UNSET) shows as 0.
            Timing(player.currentPosition, player.duration.takeUnless { it == C.TIME_UNSET } ?: 0)
        }
        val isSeekable = seekInterceptor.isSeekable(media)
        // The state's isPlaying is playWhenReady, and start-over is offered only for a seekable
        // channel.
        setState(State(player.playWhenReady, times, isSeekable, media is Media.TV && isSeekable))
    }
}
