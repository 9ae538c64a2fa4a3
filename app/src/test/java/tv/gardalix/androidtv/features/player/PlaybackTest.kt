package tv.gardalix.androidtv.features.player

import android.view.View
import androidx.leanback.widget.ListRow
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.event.model.ChannelEventItem
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import plus.tet.player.model.Media
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.live.TV_SCREEN
import tv.gardalix.androidtv.features.live.fragments
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.ui.TetPlusDialog

/**
 * The player as media rights start it for a subscriber's channel: it plays live; the controls' play/pause
 * button pauses and resumes it; the player's Live row switches to another of the user's channels
 * and not to one of a service they lack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class PlaybackTest {

    @Test
    fun `a channel plays, pauses and resumes, and the Live row switches channels through media rights`() {
        Application.tvAppComponent.appLanguageManager().setAppLanguage("en")
        TestBackend.signIn()
        val channels = Application.tvAppComponent.channelRepository().getChannels().blockingGet().associateBy { it.id.value }
        val intent = PlaybackActivity.PlaybackContract()
            .createIntent(RuntimeEnvironment.getApplication(), PlaybackParams.TvParams(channels.getValue("ltv1"), null))
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        fun playing() = (activity.playerController.currentMedia as? Media.TV)?.channel?.id?.value
        fun isPlaying() = activity.playerController.pluginManager?.transportPlugin?.currentState?.isPlaying == true

        waitFor("LTV1 to play") { playing()?.takeIf { isPlaying() } }
        assertEquals("ltv1", playing())
        // The controls show as playback starts.
        val playPause = waitFor("the controls") { activity.findViewById<View>(R.id.playPause)?.takeIf { it.isShown } }
        playPause.performClick()
        waitFor("the pause") { true.takeIf { !isPlaying() } }
        playPause.performClick()
        waitFor("the play") { true.takeIf { isPlaying() } }

        val rows = activity.fragments().filterIsInstance<PlaybackRowsFragment>().single()
        val live = waitFor("the Live row") {
            (0 until rows.adapter.size()).map { rows.adapter[it] }.filterIsInstance<ListRow>()
                .firstOrNull { it.headerItem.name == activity.getString(R.string.live) }?.adapter
        }
        fun pick(channelId: String) = rows.onItemViewClickedListener.onItemClicked(
            null, (0 until live.size()).map { live[it] as ChannelEventItem }.first { it.channelId.value == channelId }, null, null,
        )
        pick("ltv7")
        waitFor("LTV7 to play") { playing()?.takeIf { it == "ltv7" && isPlaying() } }

        pick("sport1")
        waitFor("the offer of the sport service") { activity.fragments().filterIsInstance<TetPlusDialog>().firstOrNull() }
        assertEquals("ltv7", playing())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
