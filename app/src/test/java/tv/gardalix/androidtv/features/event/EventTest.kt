/*
 * A Robolectric test of a programme's details screen. It asks the event repository for tomorrow's
 * ltv1 programme and opens EventActivity with the channel and event ids as extras. It waits for
 * the Add button, checks the title and that there is no Watch button, then adds the show to the
 * favourites. It checks three results: the Remove button, the popup notification and the
 * repository's favourite status.
 */
package tv.gardalix.androidtv.features.event

import android.content.Intent
import android.widget.Button
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.EventRepository.Inclusivity.EXCLUSIVE
import lv.shortcut.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.live.TV_SCREEN
import tv.gardalix.androidtv.features.texts
import tv.gardalix.androidtv.features.live.waitFor

/**
 * A programme's details, as the guide opens them for tomorrow's show: its title and the channel's other
 * programmes of the day; signed in, the show can be added to the favourites (a notification says so).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class EventTest {

    @Test
    fun `tomorrow's programme shows and is added to the favourites`() {
        // Setting English first keeps the screen's labels and the strings read through getString
        // in the same language.
        Application.tvAppComponent.appLanguageManager().setAppLanguage("en")
        TestBackend.signIn()
        // 24 * 3_600_000 ms is one day, so this is the same time of day tomorrow.
        val tomorrow = System.currentTimeMillis() + 24 * 3_600_000L
        val show = Application.tvAppComponent.eventRepository()
            .getEvents(EventRepository.Params(tomorrow, EXCLUSIVE, tomorrow + 1, EXCLUSIVE), Channel.Id("ltv1"))
            .blockingGet().single()
        val intent = Intent(RuntimeEnvironment.getApplication(), EventActivity::class.java)
            .putExtra(EventActivity.EXTRA_CHANNEL_ID, Channel.Id("ltv1"))
            .putExtra(EventActivity.EXTRA_EVENT_ID, show.id)
        val activity = Robolectric.buildActivity(EventActivity::class.java, intent).setup().get()
        val screen = activity.window.decorView

        // waitFor polls until a visible button labelled Add is shown, since the screen fills in
        // asynchronously.
        val add = waitFor("the favourites button") {
            buttons(activity).firstOrNull { it.text == activity.getString(R.string.add) }
        }
        val texts = texts(screen)
        assertTrue(texts.toString(), show.title in texts)
        // A programme that has not started yet has no Watch button.
        assertTrue(texts.toString(), activity.getString(R.string.watch) !in texts)

        add.performClick()
        // The button turning into Remove shows that the favourite was stored.
        waitFor("the favourite") { buttons(activity).firstOrNull { it.text == activity.getString(R.string.remove) } }
        // The newest popup window is taken as the notification, and its texts are collected.
        val notification = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let(::texts)
        assertTrue(notification.toString(), activity.getString(R.string.favourites_added_message_title) in notification)
        // The repository is asked directly, so the check does not rest on the screen alone.
        assertTrue(Application.tvAppComponent.favoritesRepository().getEpgStatus(show.id).blockingGet())
    }

    /**
     * Only buttons currently shown count, so hidden ones with the same label are ignored.
     */
    private fun buttons(activity: EventActivity) = activity.window.decorView.all().filterIsInstance<Button>().filter { it.isShown }

    /**
     * Collects the view and, depth first, every descendant.
     */
    private fun android.view.View.all(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
