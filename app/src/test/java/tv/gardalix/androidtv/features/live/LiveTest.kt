/*
 * Drives the Live section under Robolectric from the launcher to the player. A guest's click on a
 * channel brings up the sign-in prompt, and its positive button starts the code sign-in screen.
 * The activity is then stopped, the backend is signed in, and the activity is resumed and a
 * profile picked. After that the page splits the channels under the selected and non-selected
 * headings, and a click starts the player on the first channel. openSection and waitFor from this
 * package open the page and drive the main looper.
 */
package tv.gardalix.androidtv.features.live

import android.app.AlertDialog
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.event.model.ChannelEventItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.authorisation.CodeAuthActivity
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.pickProfile
import tv.gardalix.androidtv.features.texts
import tv.gardalix.androidtv.ui.InvalidAccessDialog

/**
 * Live TV: the Live page lists the channels with what is on; a guest picking one is asked to sign in; back
 * signed in, the user sees the channels of their services apart and a picked one of them plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class LiveTest {

    @Test
    fun `a guest is asked to sign in, a subscriber's channel plays`() {
        // The controller is kept so the activity's lifecycle can be stepped later; live is the
        // Live page fragment that openSection waits for.
        val (screen, live) = openSection<LiveFragment>(SectionItem.Live)
        val activity = screen.get()
        // Re-reads the adapter on each call, so after signing in it reflects the reordered list;
        // rows that are not channels, such as headings, are dropped.
        fun channels() = (0 until live.adapter.size()).map { live.adapter[it] }.filterIsInstance<ChannelEventItem>()
        fun click(item: ChannelEventItem) = live.onItemViewClickedListener.onItemClicked(null, item, null, null)

        // A partial list keeps the wait going; only all six channels end it.
        val all = waitFor("the channels") { channels().takeIf { it.size == 6 } }
        assertEquals(listOf("LTV1", "LTV7", "TV3", "Sport 1", "Kino", "Bērniem"), all.map { it.channel.title })
        click(all[0])
        val prompt = waitFor("the sign-in prompt") { ShadowDialog.getLatestDialog() as? InvalidAccessDialog }
        assertEquals(activity.getString(R.string.account_login_action), prompt.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // Nothing is started before the prompt's button is pressed.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val login = waitFor("the sign-in screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(CodeAuthActivity::class.java.name, login.component?.className)

        // Back from signing in, the page shows the channels of the user's services first, under their heading.
        screen.pause().stop()
        // Signing in between stop and restart means the resumed screen finds a signed-in session.
        TestBackend.signIn()
        screen.restart().start().resume()
        activity.pickProfile("Anna")
        val texts = waitFor("the selected channels") {
            texts(live.view!!).takeIf { activity.getString(R.string.selected_channels) in it }
        }
        assertTrue(texts.toString(), activity.getString(R.string.non_selected_channels) in texts)
        // The same six channels, with Kino now before Sport 1: the user's own services come first.
        assertEquals(listOf("LTV1", "LTV7", "TV3", "Kino", "Sport 1", "Bērniem"), channels().map { it.channel.title })

        click(channels()[0])
        val started = waitFor("the player") { shadowOf(activity).nextStartedActivity }
        assertEquals(PlaybackActivity::class.java.name, started.component?.className)
        // The cast fails the test if the player was given any other kind of PlaybackParams.
        val params = started.getParcelableExtra<PlaybackParams>("params") as PlaybackParams.TvParams
        // Channel ltv1 with no event means the live stream, not a past programme.
        assertEquals("ltv1" to null, params.channel.id.value to params.event)
    }

    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic inside the companion.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
