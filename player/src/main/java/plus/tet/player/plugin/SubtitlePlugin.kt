package plus.tet.player.plugin

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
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
    private val player: Player,
    private val playerLanguageManager: PlayerLanguageManager,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val playerAnalytics: PlayerAnalytics,
    private val playbackAnalytics: PlaybackAnalytics,
    @PluginData private val pluginData: Bundle,
) : StatePlugin<SubtitlePlugin.State>(State(emptyList())) {

    data class State(val subtitleTracks: List<SubtitleTrack>)

    private var names = emptyMap<String, String>()

    private val listener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = update(tracks)
    }

    override fun start() {
        player.addListener(listener)
        playerLanguageManager.getPreferredSubtitleLanguages()
            .observeOn(schedulers.main)
            .subscribeBy(onSuccess = { preferred ->
                val chosen = pluginData.getString(KEY_LANGUAGE, null)
                val languages = if (chosen == null) preferred else listOf(chosen).filter { it.isNotEmpty() }
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, chosen == OFF)
                    .setPreferredTextLanguages(*languages.toTypedArray()).build()
            })
            .addTo(disposables)
        update(player.currentTracks)
    }

    override fun release() {
        super.release()
        player.removeListener(listener)
    }

    fun onTrackSelected(track: SubtitleTrack) {
        val code = track.languageCode
        val builder = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, code == null)
        if (code != null) {
            val group = player.currentTracks.groups
                .firstOrNull { it.type == C.TRACK_TYPE_TEXT && it.getTrackFormat(0).language == code } ?: return
            builder.setPreferredTextLanguage(code).setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
        }
        pluginData.putString(KEY_LANGUAGE, code ?: OFF)
        player.trackSelectionParameters = builder.build()
        playerAnalytics.track("subtitles", code ?: OFF)
        playbackAnalytics.onTrackChosen("subtitles", code ?: OFF)
    }

    private fun update(tracks: Tracks) {
        val groups = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
        val codes = groups.map { it.getTrackFormat(0).language ?: C.LANGUAGE_UNDETERMINED }
        val off = SubtitleTrack(stringProvider.getString(R.string.player_subtitles_off), groups.none { it.isSelected }, null)
        setState(State(listOf(off) + groups.zip(codes) { group, code -> SubtitleTrack(names[code] ?: code, group.isSelected, code) }))
        if (codes.any { it !in names }) {
            playerLanguageManager.getSubtitleLanguageNames(codes)
                .observeOn(schedulers.main)
                .subscribeBy(onSuccess = { found ->
                    names = names + found + codes.filter { it !in found }.associateWith { it }
                    update(player.currentTracks)
                })
                .addTo(disposables)
        }
    }

    private companion object {
        const val KEY_LANGUAGE = "SubtitlePlugin.language"
        const val OFF = ""
    }
}
