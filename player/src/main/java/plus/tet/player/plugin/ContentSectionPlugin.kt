package plus.tet.player.plugin

import androidx.media3.common.Player
import javax.inject.Inject
import lv.shortcut.model.MovieDetails
import plus.tet.player.MediaManager
import plus.tet.player.PlayerAnalytics
import plus.tet.player.model.Media
import plus.tet.player.ui.model.SkipButtonState

/**
 * An episode's recap and opening titles: in one, the skip button shows (by itself for its first
 * seconds, then with the controls) and skips to the section's end.
 */
class ContentSectionPlugin @Inject constructor(
    private val player: Player,
    private val playerAnalytics: PlayerAnalytics,
    private val mediaManager: MediaManager,
) : Plugin() {

    /** The button for where the player is now. */
    fun skipButtonState(): SkipButtonState {
        val movie = (mediaManager.currentMedia as? Media.Vod)?.movie ?: return SkipButtonState.Hide
        val second = (player.currentPosition / 1000).toInt()
        movie.recap?.takeIf { second in it }?.let { return SkipButtonState.ShowSkipRecap(second < it.start + FORCE_SHOW_SECONDS) }
        movie.intro?.takeIf { second in it }?.let { return SkipButtonState.ShowSkipIntro(second < it.start + FORCE_SHOW_SECONDS) }
        return SkipButtonState.Hide
    }

    fun skip() {
        val movie = (mediaManager.currentMedia as? Media.Vod)?.movie ?: return
        val second = (player.currentPosition / 1000).toInt()
        val section = listOfNotNull(movie.recap, movie.intro).firstOrNull { second in it } ?: return
        player.seekTo(section.end * 1000L)
        playerAnalytics.track("skip", if (section == movie.recap) "recap" else "intro")
    }

    private operator fun MovieDetails.Section.contains(second: Int) = second in start until end

    private companion object {
        const val FORCE_SHOW_SECONDS = 10
    }
}
