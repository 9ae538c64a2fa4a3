/*
 * Builds the subtitle menu from the text tracks that LanguageTrackPlugin reports, and turns
 * choices into track selection parameters. The choice is stored in the pluginData bundle under
 * KEY_LANGUAGE, with OFF meaning no subtitles. applyPreferred reads it when a player starts, so it
 * replaces the profile's languages. onTrackSelected writes it, applies it at once and reports it
 * to both analytics.
 */
package plus.tet.player.plugin

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.StringProvider
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.PlaybackAnalytics
import plus.tet.player.PlayerAnalytics
import plus.tet.player.PlayerLanguageManager
import plus.tet.player.di.PluginData
import plus.tet.player.model.SubtitleTrack

/**
 * "Off" and the stream's subtitle languages. The user's choice (off too) comes first, kept for
 * the next players of the screen; then the profile's subtitle languages; else none.
 */
class SubtitlePlugin @Inject constructor(
    player: Player,
    private val playerLanguageManager: PlayerLanguageManager,
    schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val playbackAnalytics: PlaybackAnalytics,
    @PluginData private val pluginData: Bundle,
) : LanguageTrackPlugin<SubtitlePlugin.State>(State(emptyList()), player, schedulers, C.TRACK_TYPE_TEXT) {

    data class State(val subtitleTracks: List<SubtitleTrack>)

    override fun state(tracks: List<Track>): State {
        /**
         * Off is selected exactly when no text track is.
         */
        val off = SubtitleTrack(stringProvider.getString(R.string.player_subtitles_off), tracks.none { it.isSelected }, null)
        return State(listOf(off) + tracks.map { SubtitleTrack(it.name, it.isSelected, it.code) })
    }

    override fun applyPreferred(preferred: List<String>) {
        val chosen = pluginData.getString(KEY_LANGUAGE, null)
        // Any stored choice, OFF included, replaces the profile's list; the profile's languages
        // apply only when nothing was stored.
        val languages = if (chosen == null) preferred else listOf(chosen).filter { it.isNotEmpty() }
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, chosen == OFF)
            .setPreferredTextLanguages(*languages.toTypedArray()).build()
    }

    fun onTrackSelected(track: SubtitleTrack) {
        val code = track.languageCode
        // A null code is the Off entry, which disables text tracks; a code enables them.
        val builder = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, code == null)
        if (code != null) {
            // A code with no matching text group returns before anything is stored or applied.
            val group = group(code) ?: return
            // Forces the group's first track, not only a preference.
            builder.setPreferredTextLanguage(code).setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
        }
        // Stored before applying, so later players of the screen read it in applyPreferred.
        pluginData.putString(KEY_LANGUAGE, code ?: OFF)
        player.trackSelectionParameters = builder.build()
        playerAnalytics.track("subtitles", code ?: OFF)
        playbackAnalytics.onTrackChosen("subtitles", code ?: OFF)
    }

    override fun preferredLanguages() = playerLanguageManager.getPreferredSubtitleLanguages()

    override fun languageNames(codes: List<String>) = playerLanguageManager.getSubtitleLanguageNames(codes)

    private companion object {
        const val KEY_LANGUAGE = "SubtitlePlugin.language"
        const val OFF = ""
    }
}
