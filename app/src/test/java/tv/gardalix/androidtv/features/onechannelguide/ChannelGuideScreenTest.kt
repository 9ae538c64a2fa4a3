/*
 * Opens the one-channel guide through the app's own screens and checks how it responds to day
 * selection and programme clicks. The launch intent comes from clicking the first channel tile on
 * the Archive page of MainActivity. The guide activity is then built from that intent, and its day
 * columns in the epgs grid are moved between by setting the selected position. A programme is
 * clicked and the test waits for PlaybackActivity or EventActivity to start. Each view lookup is
 * wrapped in waitFor, and the backend is started once for the class before any test runs.
 */
package tv.gardalix.androidtv.features.onechannelguide

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import lv.shortcut.features.channel.model.ChannelListItem
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.base.page.PageFragment
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEventAdapter
import tv.gardalix.androidtv.features.pickProfile
import tv.gardalix.androidtv.features.player.PlaybackActivity

/**
 * The one-channel schedule on screen, against the stand-in: the Archive page's channel tile opens it on today with the day's
 * programmes; moving to yesterday and picking a programme plays it through the media rights check,
 * a programme of tomorrow opens its details; a channel without a guide says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ChannelGuideScreenTest {

    @Test
    fun `days load as the user moves, programmes play or open by their start`() {
        // Sign in before any activity is built, because openFromArchive goes straight to picking a
        // profile.
        TestBackend.signIn()
        // The guide is built from the intent the tile click produced, so it receives the same
        // extras the app passes; setup() takes it through to resumed.
        val guide = Robolectric.buildActivity(ChannelGuideActivity::class.java, openFromArchive()).setup().get()
        val epgs = guide.findViewById<HorizontalGridView>(R.id.epgs)
        // Position 7 of the day grid is therefore today, 6 is yesterday and 8 is tomorrow.
        val today = 7 // the guide keeps a week back
        assertTrue(programmes(epgs, today).isNotEmpty())

        epgs.selectedPosition = today - 1 // as the remote's Left does
        // programmes only finds a column that has a view holder, so the column is selected before
        // its programmes are looked up.
        programmes(epgs, today - 1).first().performClick()
        guide.awaitStarted(PlaybackActivity::class.java)

        // Tomorrow's first programme has not started yet, so clicking it opens its details instead
        // of playback.
        epgs.selectedPosition = today + 1
        programmes(epgs, today + 1).first().performClick()
        guide.awaitStarted(EventActivity::class.java)

        // An unknown channel id gets a guide of its own, launched the way other screens launch it.
        val empty = open("no-such-channel")
        // The outer wait yields today's column once it is laid out; the label is then looked up
        // inside that column.
        val emptyLabel = empty.findViewById<RecyclerView>(R.id.epgs).let { waitFor("today's column") { day(it, today) } }
            .findViewById<TextView>(R.id.emptyLabel)
        // The label can be in the layout before it is visible, so the wait is on isShown rather
        // than on its presence.
        waitFor("the empty schedule's label") { emptyLabel.isShown }
        assertEquals(empty.getString(R.string.msg_channel_empty_schedule), emptyLabel.text.toString())
    }

    /** Clicks the Archive page's first channel tile as the remote's OK would; the intent it starts the guide with. */
    private fun openFromArchive(): Intent {
        // A fresh launcher with the profile picked, so the main menu can build its header rows.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        launcher.pickProfile("Anna")
        // The safe cast yields null while the tagged fragment is missing or of another type, and
        // takeIf also rejects an empty adapter, so the wait goes on.
        val main = waitFor("the main menu") {
            (launcher.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as? MainFragment)
                ?.takeIf { it.adapter.size() > 0 }
        }
        // Selects the header whose id is the Archive section's; first throws if no such header
        // exists.
        main.setSelectedPosition(
            (0 until main.adapter.size()).first { (main.adapter[it] as PageRow).headerItem.id == SectionItem.Archive.id }, false,
        )
        val tile = waitFor("the Archive page's channel tile") {
            // mainFragment can still be another page's fragment right after the switch, which
            // yields null and a retry.
            val page = main.mainFragment as? PageFragment ?: return@waitFor null
            (0 until page.adapter.size()).firstOrNull { (page.adapter[it] as? ListRow)?.adapter?.let { row -> row.size() > 0 && row[0] is ChannelListItem } == true }
                ?.let { (page.getRowViewHolder(it) as? ListRowPresenter.ViewHolder)?.gridView?.findViewHolderForAdapterPosition(0)?.itemView }
        }
        // The tile view may not take clicks itself, so the first descendant that has a click
        // listener is clicked; !! fails the test if there is none.
        clickable(tile)!!.performClick()
        // Returns the intent the launcher started the guide with.
        return launcher.awaitStarted(ChannelGuideActivity::class.java)
    }

    /**
     * Depth-first search: a view with a click listener returns itself; otherwise its children are
     * tried in order, and a leaf without a listener gives null.
     */
    private fun clickable(view: View): View? = view.takeIf { it.hasOnClickListeners() }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /**
     * A bare Activity serves as the caller; ChannelGuideActivity.open records the intent it
     * starts, nextStartedActivity takes that intent, and the guide is built from it.
     */
    private fun open(channelId: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChannelGuideActivity.open(from, channelId)
        return Robolectric.buildActivity(ChannelGuideActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Null while the column at that position has no view holder.
     */
    private fun day(epgs: RecyclerView, position: Int): View? = epgs.findViewHolderForAdapterPosition(position)?.itemView

    /** The programme views a day column shows once its programmes are there. */
    private fun programmes(epgs: RecyclerView, position: Int): List<View> = waitFor("the day's programmes") {
        // When events is null the range is empty and the map body never runs; a column counts only
        // when its list uses GuideDateEventAdapter, is shown and has at least one child laid out.
        val events = day(epgs, position)?.findViewById<RecyclerView>(R.id.events)
        (0 until (events?.childCount ?: 0)).map { events!!.getChildAt(it) }
            .takeIf { events?.adapter is GuideDateEventAdapter && events.isShown && it.isNotEmpty() }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
