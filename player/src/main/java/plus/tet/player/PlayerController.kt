/*
 * Ties one playback screen's lifecycle to a player built as a Dagger subcomponent: onStart creates
 * it, and onStop and onDestroy release it. While the player exists, its manager's loading, ended
 * and error streams and MediaManager's media stream are fanned out to the registered listeners.
 * The plugin manager is published through a BehaviorSubject, so observePlugin switches between a
 * plugin's state and the given default as players come and go. Calls to play made before a player
 * exists are held and played once it is created. onRestoreInstanceState has to run before the
 * first onStart for the restored bundles to reach the player.
 */
package plus.tet.player

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.util.Optional
import plus.tet.player.di.PlaybackScope
import plus.tet.player.di.PlayerSubcomponent
import plus.tet.player.model.Media

/**
 * The playback screen's player: made when the screen starts and released when it stops, going on
 * with what played. The screen and its delegates reach the player's plugins through it.
 */
@PlaybackScope
class PlayerController @Inject constructor(
    private val playerSubcomponentBuilder: PlayerSubcomponent.Builder,
    private val mediaManager: MediaManager,
    private val playbackAnalytics: PlaybackAnalytics,
) {
    interface Listener {
        fun onPlayerReady(player: Player) {}
        fun onMediaChanged(media: Media) {}
        fun isLoadingStream(isLoading: Boolean) {}
        fun onPlaybackEnded() {}
        fun onReleased() {}
        fun onError(throwable: Throwable) {}
    }

    /**
     * A copy-on-write set, so a listener can add or remove listeners during a callback without
     * breaking the iteration; adding the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()
    /**
     * It starts empty, so observePlugin emits its default at once when subscribed before any
     * player exists.
     */
    private val plugins = BehaviorSubject.createDefault(Optional.empty<PluginManager>())
    private val playerDisposables = CompositeDisposable()
    private var component: PlayerSubcomponent? = null
    /**
     * The same Bundle objects are passed to each new subcomponent and written out on save.
     */
    private var savedState = Bundle()
    private var pluginData = Bundle()
    /**
     * Only the last call made while there is no player is kept; earlier params are overwritten.
     */
    private var pendingParams: PlaybackParams? = null
    private var activity: Activity? = null
    private var isFullscreen = false

    val currentMedia: Media? get() = mediaManager.currentMedia

    /** The plugins of the player there is, if any. */
    val pluginManager: PluginManager? get() = plugins.value?.getOrNull()

    /** The state a plugin gives, or [default] while there is no player. */
    fun <S : Any> observePlugin(default: S, state: (PluginManager) -> Observable<S>): Observable<S> =
        plugins.switchMap { it.getOrNull()?.let(state) ?: Observable.just(default) }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFullscreen(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
    }

    fun play(params: PlaybackParams) {
        component?.playerManager()?.play(params) ?: run { pendingParams = params }
    }

    fun onCreate(owner: LifecycleOwner) = playbackAnalytics.start()

    fun onStart(owner: LifecycleOwner) = createPlayer()

    fun onResume(owner: LifecycleOwner) {}

    fun onPause(owner: LifecycleOwner) {}

    fun onStop(owner: LifecycleOwner) = releasePlayer()

    /**
     * releasePlayer returns early if onStop already released the player, so calling it again here
     * is harmless.
     */
    fun onDestroy(owner: LifecycleOwner) {
        releasePlayer()
        playbackAnalytics.release()
        activity = null
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The manager saves its state first, then the two bundles are put into the outgoing state.
        component?.playerManager()?.saveState()
        outState.putBundle(KEY_SAVED_STATE, savedState)
        outState.putBundle(KEY_PLUGIN_DATA, pluginData)
    }

    /** Before the player is made (the screen's onCreate); later calls change nothing. */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Once a player exists, its subcomponent already holds the old bundles, so replacing them
        // would have no effect on it.
        if (savedInstanceState == null || component != null) return
        savedState = savedInstanceState.getBundle(KEY_SAVED_STATE) ?: Bundle()
        pluginData = savedInstanceState.getBundle(KEY_PLUGIN_DATA) ?: Bundle()
    }

    private fun createPlayer() {
        // This guard stops a second onStart from building a second player over the first.
        if (component != null) return
        val component = playerSubcomponentBuilder.savedState(savedState).pluginData(pluginData)
            .mediaManager(mediaManager).playbackAnalytics(playbackAnalytics).build()
        // The subcomponent injects this controller before any of its parts are started.
        component.inject(this)
        this.component = component
        val manager = component.playerManager()
        val pluginManager = component.pluginManager()
        manager.start()
        pluginManager.start()
        manager.isLoading.subscribeBy(onNext = { loading -> listeners.forEach { it.isLoadingStream(loading) } })
            .addTo(playerDisposables)
        mediaManager.media.subscribeBy(onNext = { media -> listeners.forEach { it.onMediaChanged(media) } })
            .addTo(playerDisposables)
        manager.ended.subscribeBy(onNext = { listeners.forEach { it.onPlaybackEnded() } })
            .addTo(playerDisposables)
        component.errorHandler().errors.subscribeBy(onNext = { error -> listeners.forEach { it.onError(error) } })
            .addTo(playerDisposables)
        // The plugin manager is published before restore() and onPlayerReady, so listeners can
        // already reach it from those callbacks.
        plugins.onNext(Optional.of(pluginManager))
        manager.restore()
        listeners.forEach { it.onPlayerReady(component.player()) }
        // The pending params are cleared before play(), so a play() call made meanwhile is stored
        // again instead of being lost.
        pendingParams?.let { params ->
            pendingParams = null
            manager.play(params)
        }
    }

    private fun releasePlayer() {
        val component = component ?: return
        // Subscribers are switched to the default before the plugins are released, so none of them
        // reads a released plugin manager.
        plugins.onNext(Optional.empty())
        component.pluginManager().release()
        component.playerManager().release()
        // clear() rather than dispose() keeps the container usable for the next player's
        // subscriptions.
        playerDisposables.clear()
        this.component = null
        listeners.forEach { it.onReleased() }
    }

    private companion object {
        const val KEY_SAVED_STATE = "PlayerController.savedState"
        const val KEY_PLUGIN_DATA = "PlayerController.pluginData"
    }
}
