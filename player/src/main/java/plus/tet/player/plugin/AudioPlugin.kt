package plus.tet.player.plugin

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.PlaybackAnalytics
import plus.tet.player.PlayerAnalytics
import plus.tet.player.PlayerLanguageManager
import plus.tet.player.di.PluginData
import plus.tet.player.model.AudioTrack

/**
 * The stream's audio languages. The user's choice comes first, kept for the next players of the
 * screen; then the profile's language order (the app language for a guest).
 */
class AudioPlugin @Inject constructor(
    private val player: Player,
    private val playerLanguageManager: PlayerLanguageManager,
    private val schedulers: SchedulerProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val playbackAnalytics: PlaybackAnalytics,
    @PluginData private val pluginData: Bundle,
) : StatePlugin<AudioPlugin.State>(State(emptyList())) {

    data class State(val audioTracks: List<AudioTrack>)

    private var names = emptyMap<String, String>()

    private val listener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = update(tracks)
    }

    override fun start() {
        player.addListener(listener)
        playerLanguageManager.getPreferredAudioLanguages()
            .observeOn(schedulers.main)
            .subscribeBy(onSuccess = { preferred ->
                val languages = listOfNotNull(pluginData.getString(KEY_LANGUAGE)) + preferred
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setPreferredAudioLanguages(*languages.distinct().toTypedArray()).build()
            })
            .addTo(disposables)
        update(player.currentTracks)
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
    }

    fun onTrackSelected(track: AudioTrack) {
        val group = player.currentTracks.groups
            .firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.getTrackFormat(0).language == track.languageCode } ?: return
        pluginData.putString(KEY_LANGUAGE, track.languageCode)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(track.languageCode)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
            .build()
        playerAnalytics.track("audio", track.languageCode)
        playbackAnalytics.onTrackChosen("audio", track.languageCode)
    }

    private fun update(tracks: Tracks) {
        val groups = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        val codes = groups.map { it.getTrackFormat(0).language ?: C.LANGUAGE_UNDETERMINED }
        setState(State(groups.zip(codes) { group, code -> AudioTrack(names[code] ?: code, group.isSelected, code) }))
        if (codes.any { it !in names }) {
            playerLanguageManager.getAudioLanguageNames(codes)
                .observeOn(schedulers.main)
                .subscribeBy(onSuccess = { found ->
                    names = names + found + codes.filter { it !in found }.associateWith { it }
                    update(player.currentTracks)
                })
                .addTo(disposables)
        }
    }

    private companion object {
        const val KEY_LANGUAGE = "AudioPlugin.language"
    }
}
