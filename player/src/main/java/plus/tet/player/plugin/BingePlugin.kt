/*
 * Offers the next episode near the end of one. For each media with a next episode it polls the
 * player every second. Once 20 s or less is left, it checks the next episode's service and shows
 * the offer. That check also sets mediaManager.isBingeEnabled, which PlayerManager reads on
 * playback end to decide whether the next episode plays.
 */
package plus.tet.player.plugin

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.MediaManager
import plus.tet.player.PlayerManager
import plus.tet.player.model.Media

/**
 * Binge: near the end of an episode whose next one the user has, the next is offered; it follows
 * at the end unless declined, or at once on "continue".
 */
class BingePlugin @Inject constructor(
    private val player: androidx.media3.common.Player,
    private val playerManager: PlayerManager,
    private val schedulers: SchedulerProvider,
    private val continueWatchingTimePlugin: ContinueWatchingTimePlugin,
    private val mediaManager: MediaManager,
    private val isServiceActiveAsyncQuery: IsServiceActiveAsyncQuery,
) : StatePlugin<BingePlugin.State>(State.Idle) {

    sealed class State {
        /**
         * promptDuration is the milliseconds left when the offer appeared.
         */
        data class Show(val nextEpisodeTitle: String, val promptDuration: Long) : State()
        object Idle : State()
    }

    override fun start() {
        // switchMap drops the last media's polling when the media changes, and each new media
        // starts with Idle, hiding an old offer. A film, or an episode with no next one, just
        // gives Idle.
        mediaManager.media.switchMap { media ->
            val next = (media as? Media.Vod)?.nextEpisode ?: return@switchMap Observable.just<State>(State.Idle)
            // Ticks run on computation but the player is read on main, the thread media3 requires.
            // duration > 0 skips an unknown length, and take(1) makes one offer per media.
            Observable.interval(1, TimeUnit.SECONDS, schedulers.computation)
                .observeOn(schedulers.main)
                .map { player.duration - player.currentPosition }
                .filter { player.duration > 0 && it <= PROMPT_MILLIS }
                .take(1)
                .switchMapSingle { left ->
                    val allowed = next.serviceId?.let { isServiceActiveAsyncQuery(it).subscribeOn(schedulers.io) } ?: Single.just(true)
                    // A failed service check counts as inactive, so no offer shows and the next
                    // episode does not follow by itself.
                    allowed.onErrorReturnItem(false).observeOn(schedulers.main).map { active ->
                        mediaManager.isBingeEnabled = active
                        // Show keeps the time left at that poll, e.g. 18 400 ms if 18.4 s
                        // remained; it is not updated afterwards.
                        if (active) State.Show(next.title, left) else State.Idle
                    }
                }
                .startWith(State.Idle)
        }.subscribeBy(onNext = ::setState).addTo(disposables)
    }

    fun onContinue() {
        val media = mediaManager.currentMedia as? Media.Vod
        val next = media?.nextEpisode ?: return
        setState(State.Idle)
        // The position is saved before play replaces the media, so continue-watching keeps where
        // this episode got to.
        continueWatchingTimePlugin.save()
        playerManager.play(PlaybackParams.VodIdParams(next.id, media.series?.id))
    }

    fun onCancel() {
        // With the flag cleared, PlayerManager emits ended at the end instead of playing the next
        // episode.
        mediaManager.isBingeEnabled = false
        setState(State.Idle)
    }

    private companion object {
        /** The offer shows this long before the end. */
        const val PROMPT_MILLIS = 20_000L
    }
}
