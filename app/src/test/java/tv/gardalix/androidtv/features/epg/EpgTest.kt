package tv.gardalix.androidtv.features.epg

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramItemView
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.live.TV_SCREEN
import tv.gardalix.androidtv.features.live.fragments
import tv.gardalix.androidtv.features.live.openSection
import tv.gardalix.androidtv.features.texts
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.ui.TetPlusDialog

/**
 * The TV guide: every channel's programmes load around now; the date changer moves the guide a day; a
 * programme of yesterday on a channel without archive can't be watched (a dialog says so), one of
 * tomorrow opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class EpgTest {

    @Test
    fun `yesterday's programme without archive is refused, tomorrow's opens its details`() {
        // A device sends the connectivity broadcast to each receiver of it as it registers: the guide waits for it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val (screen, epg) = openSection<EpgFragment>(SectionItem.Epg)
        val activity = screen.get()
        waitFor("today's programmes") { epg.cells().takeIf { cells -> cells.any { it.status() == Event.Status.LIVE } } }
        assertEquals(listOf("ltv1", "ltv7", "tv3", "sport1", "kino", "kids"), epg.cells().map { it.channelId() }.distinct())

        epg.day(-1).performClick()
        val past = waitFor("yesterday's programmes on TV3") {
            val shown = epg.cells().firstOrNull { it.channelId() == "tv3" && it.onDay(-1) }
            // Just after midnight the guide already starts on yesterday (an hour before now) and stays there, where
            // TV3's programme of yesterday is still on: the user moves left along the row to one that has ended.
            shown?.takeIf { it.tableEntry!!.mEvent!!.endTimeUnix <= System.currentTimeMillis() }
                ?: null.also { shown?.focusSearch(View.FOCUS_LEFT) }
        }
        assertEquals(Event.Status.PAST to false, past.status() to past.tableEntry!!.mEvent!!.isRestartable)
        past.performClick()
        val dialog = waitFor("the dialog") { activity.fragments().filterIsInstance<TetPlusDialog>().firstOrNull()?.view }
        assertTrue(texts(dialog).toString(), activity.getString(R.string.tv_msg_archive_not_available) in texts(dialog))
        dialog.findViewById<View>(R.id.primaryButton).performClick()

        epg.day(+1).performClick()
        val future = waitFor("tomorrow's programmes") {
            epg.cells().firstOrNull { it.channelId() == "ltv1" && it.onDay(+1) }
        }
        future.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, details.component?.className)
        assertEquals(future.tableEntry!!.mEvent!!.id, details.getStringExtra(EventActivity.EXTRA_EVENT_ID))
        assertEquals(Channel.Id("ltv1"), details.getParcelableExtra<Channel.Id>(EventActivity.EXTRA_CHANNEL_ID))
    }

    private fun EpgFragment.cells(): List<ProgramItemView> = view!!.all().filterIsInstance<ProgramItemView>()
        .filter { it.isShown && it.tableEntry?.mEvent != null }

    private fun ProgramItemView.channelId() = tableEntry!!.mChannel.javaId

    private fun ProgramItemView.status() = tableEntry!!.mEvent!!.eventState

    /** Whether the programme starts on the day [offset] days from today. */
    private fun ProgramItemView.onDay(offset: Int) = Instant.ofEpochMilli(tableEntry!!.mEvent!!.startTimeUnix)
        .atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now().plusDays(offset.toLong())

    /** The date changer's day [offset] days from today. */
    private fun EpgFragment.day(offset: Int): View {
        val days = view!!.findViewById<RecyclerView>(R.id.program_guide_date_changer)
        // The user moves along the dates to it.
        days.scrollToPosition(7 + offset)
        return waitFor("the day $offset") { days.findViewHolderForAdapterPosition(7 + offset)?.itemView }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
