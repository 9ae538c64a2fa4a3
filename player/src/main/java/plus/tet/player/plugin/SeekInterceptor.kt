package plus.tet.player.plugin

import javax.inject.Inject
import lv.shortcut.data.time.Time
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.MediaManager
import plus.tet.player.PlayerAnalytics
import plus.tet.player.PlayerManager
import plus.tet.player.TetPlusPlayer
import plus.tet.player.di.PlayerScope
import plus.tet.player.model.Media

/**
 * Where a seek may go. A film seeks within itself. A channel seeks within the programme, between
 * its start and now, and only with an archive; before the start of the stream playing, a stream
 * from that moment is fetched.
 */
@PlayerScope
class SeekInterceptor @Inject constructor(
    private val player: TetPlusPlayer,
    private val playerManager: PlayerManager,
    private val time: Time,
    private val schedulers: SchedulerProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val mediaManager: MediaManager,
) {
    /** Whether seeking is allowed on what plays. */
    fun isSeekable(media: Media?): Boolean = when (media) {
        is Media.TV -> media.channel.hasArchive && media.event?.isRestartable == true
        null -> false
        else -> true
    }

    /** The position within the media: a film's, or the time since the programme's start. */
    fun position(media: Media?): Long = when (media) {
        is Media.TV -> media.event?.let { mediaManager.streamStartTime + player.currentPosition - it.startTimeUnix } ?: 0
        else -> player.currentPosition
    }

    fun seekBy(offsetMillis: Long) = seekTo(position(mediaManager.currentMedia) + offsetMillis)

    fun startOver() = seekTo(0)

    fun seekTo(positionMillis: Long) {
        val media = mediaManager.currentMedia
        if (!isSeekable(media)) return
        playerAnalytics.track("seek", positionMillis.toString())
        if (media !is Media.TV) {
            val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
            player.seekTo(positionMillis.coerceIn(0, duration))
            return
        }
        val event = media.event ?: return
        val moment = (event.startTimeUnix + positionMillis).coerceIn(event.startTimeUnix, minOf(time.now(), event.endTimeUnix))
        if (moment >= mediaManager.streamStartTime) {
            player.seekTo(moment - mediaManager.streamStartTime)
        } else {
            playerManager.playTvFrom(moment)
        }
    }
}
