package plus.tet.player.plugin

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import lv.shortcut.rx.SchedulerProvider

/**
 * The stream's tracks of one type, each under its language's name (looked up once a code first
 * shows, the code itself where none is known), kept up to date as the tracks change.
 */
abstract class LanguageTrackPlugin<S : Any>(
    initial: S,
    protected val player: Player,
    private val schedulers: SchedulerProvider,
    private val trackType: Int,
) : StatePlugin<S>(initial) {

    /** One track: its language's name, whether it plays, its language code. */
    protected data class Track(val name: String, val isSelected: Boolean, val code: String)

    private var names = emptyMap<String, String>()

    private val listener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = update(tracks)
    }

    /** The state that shows the tracks. */
    protected abstract fun state(tracks: List<Track>): S

    /** Sets the player's preferred languages from the profile's. */
    protected abstract fun applyPreferred(preferred: List<String>)

    /** The profile's languages for this type, in order. */
    protected abstract fun preferredLanguages(): Single<List<String>>

    /** The languages' names by code, for those known. */
    protected abstract fun languageNames(codes: List<String>): Single<Map<String, String>>

    override fun start() {
        player.addListener(listener)
        preferredLanguages()
            .observeOn(schedulers.main)
            .subscribeBy(onSuccess = ::applyPreferred)
            .addTo(disposables)
        update(player.currentTracks)
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
    }

    /** The current tracks' group of this type in the language. */
    protected fun group(code: String): Tracks.Group? = player.currentTracks.groups
        .firstOrNull { it.type == trackType && (it.getTrackFormat(0).language ?: C.LANGUAGE_UNDETERMINED) == code }

    private fun update(tracks: Tracks) {
        val groups = tracks.groups.filter { it.type == trackType }
        val codes = groups.map { it.getTrackFormat(0).language ?: C.LANGUAGE_UNDETERMINED }
        setState(state(groups.zip(codes) { group, code -> Track(names[code] ?: code, group.isSelected, code) }))
        if (codes.any { it !in names }) {
            languageNames(codes)
                .observeOn(schedulers.main)
                .subscribeBy(onSuccess = { found ->
                    names = names + found + codes.filter { it !in found }.associateWith { it }
                    update(player.currentTracks)
                })
                .addTo(disposables)
        }
    }
}
