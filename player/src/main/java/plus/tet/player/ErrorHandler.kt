package plus.tet.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import plus.tet.player.di.PlayerScope
import plus.tet.player.model.TetPlayerMediaException
import timber.log.Timber

/**
 * The player's and the manager's failures, for the screen: a stream the player can't play stops it,
 * keeping the position reached for continue-watching. (The plugins come late: they need the
 * player manager, which needs this.)
 */
@PlayerScope
class ErrorHandler @Inject constructor(
    private val player: Player,
    private val pluginManager: Lazy<PluginManager>,
    private val mediaManager: MediaManager,
) {
    private val subject = PublishSubject.create<Throwable>()

    val errors: Observable<Throwable> = subject

    private val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            pluginManager.get().onError()
            player.stop()
            onError(TetPlayerMediaException(error))
        }
    }

    fun start() = player.addListener(listener)

    fun release() = player.removeListener(listener)

    fun onError(throwable: Throwable) {
        Timber.w(throwable, "Playback failed on %s", mediaManager.currentMedia)
        subject.onNext(throwable)
    }
}
