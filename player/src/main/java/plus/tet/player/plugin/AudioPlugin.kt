/*
 * Lists the stream's audio tracks as AudioTrack state and steers media3's track selection toward
 * preferred languages. The overridden hooks hand the language-track base class the manager's codes
 * and names. applyPreferred puts the user's last pick, kept in the plugin data bundle, ahead of
 * the manager's order. A pick both overrides the current selection and becomes that remembered
 * choice.
 */
package plus.tet.player.plugin

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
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
    player: Player,
    private val playerLanguageManager: PlayerLanguageManager,
    schedulers: SchedulerProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val playbackAnalytics: PlaybackAnalytics,
    @PluginData private val pluginData: Bundle,
) : LanguageTrackPlugin<AudioPlugin.State>(State(emptyList()), player, schedulers, C.TRACK_TYPE_AUDIO) {

    data class State(val audioTracks: List<AudioTrack>)

    override fun state(tracks: List<Track>) = State(tracks.map { AudioTrack(it.name, it.isSelected, it.code) })

    override fun applyPreferred(preferred: List<String>) {
        // The saved pick goes first and distinct drops its later copy, e.g. saved "en" with
        // preferred [lv, en] gives [en, lv].
        val languages = listOfNotNull(pluginData.getString(KEY_LANGUAGE)) + preferred
        // buildUpon keeps every other selection parameter; only the audio language order changes.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguages(*languages.distinct().toTypedArray()).build()
    }

    fun onTrackSelected(track: AudioTrack) {
        // If group finds nothing for the code, nothing is saved, selected or tracked.
        val group = group(track.languageCode) ?: return
        // Stored in the bundle shared across players, so the next player's applyPreferred puts
        // this code first.
        pluginData.putString(KEY_LANGUAGE, track.languageCode)
        // The override pins the group's first track for the audio type, and the preferred language
        // guides later selection.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(track.languageCode)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
            .build()
        // Both analytics record the code, not the display name.
        playerAnalytics.track("audio", track.languageCode)
        playbackAnalytics.onTrackChosen("audio", track.languageCode)
    }

    override fun preferredLanguages() = playerLanguageManager.getPreferredAudioLanguages()

    override fun languageNames(codes: List<String>) = playerLanguageManager.getAudioLanguageNames(codes)

    private companion object {
        const val KEY_LANGUAGE = "AudioPlugin.language"
    }
}
