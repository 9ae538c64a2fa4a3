/*
 * Keeps the playing VOD's watched position in a local cache and sends it to the server. Saves come
 * from pause and end events, from every media change (the outgoing media is saved before the
 * switch), from a 30-second tick while playing, and from release. save() drops a repeat of the
 * same value within a second.
 */
package plus.tet.player.plugin

import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.cwt.CwtCacheRepository
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.time.Time
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.MediaManager
import plus.tet.player.di.PlayerScope
import plus.tet.player.model.Media
import timber.log.Timber

/**
 * Continue-watching: where the user is in a film or episode, saved while it plays, when it pauses,
 * when another media comes and when the player goes; the end counts as seen whole.
 */
@PlayerScope
class ContinueWatchingTimePlugin @Inject constructor(
    private val player: Player,
    private val cwtRepository: CwtRepository,
    private val schedulers: SchedulerProvider,
    private val time: Time,
    private val cwtCacheRepository: CwtCacheRepository,
    private val mediaManager: MediaManager,
) : Plugin() {

    /**
     * Null for TV and trailers, so save() then does nothing.
     */
    private var current: Media.Vod? = null
    private var lastSave = 0L

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) && !player.playWhenReady) save()
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_ENDED) save()
        }
    }

    override fun start() {
        player.addListener(listener)
        // save() runs before current changes, so the position goes to the media being left.
        mediaManager.media.subscribeBy(onNext = { media ->
            save()
            current = media as? Media.Vod
        }).addTo(disposables)
        Observable.interval(SAVE_EVERY_SECONDS, TimeUnit.SECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .filter { player.isPlaying }
            .subscribeBy(onNext = { save() })
            .addTo(disposables)
    }

    override fun release() {
        // Runs before super.release(). The request in save() is not added to disposables, so
        // clearing them doesn't cancel it.
        save()
        super.release()
        player.removeListener(listener)
    }

    fun save() {
        val media = current ?: return
        if (player.playbackState == Player.STATE_IDLE && player.currentPosition == 0L) return
        val duration = media.movie.duration
        // Whole seconds. At the end, or at or past the duration, the full duration is stored:
        // duration 1800 and a position of 1_800_400 ms give 1800.
        val seconds = (player.currentPosition / 1000).toInt()
            .let { if (player.playbackState == Player.STATE_ENDED || it >= duration) duration else it }
        // Skips only a repeat, which is a save within a second of the last one with an equal
        // cached value; either condition alone still saves.
        if (time.now() - lastSave < MIN_GAP_MILLIS && cwtCacheRepository[media.movie.id] == seconds) return
        lastSave = time.now()
        // The cache is updated before the request, whatever its outcome; failures are only logged.
        cwtCacheRepository[media.movie.id] = seconds
        cwtRepository.savePosition(UserContentDataType.VOD, media.movie.id.value, seconds)
            .subscribeOn(schedulers.io)
            .subscribeBy(onError = { Timber.w(it, "Continue-watching position not saved") })
    }

    private companion object {
        const val SAVE_EVERY_SECONDS = 30L
        const val MIN_GAP_MILLIS = 1000L
    }
}
