package tv.gardalix.androidtv.features.onechannelguide

import android.app.Activity
import android.os.Looper
import android.view.View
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
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEventAdapter
import tv.gardalix.androidtv.features.player.PlaybackActivity

/**
 * The one-channel schedule on screen, against the stand-in: it opens on today with the day's
 * programmes; moving to yesterday and picking a programme plays it through the media rights check,
 * a programme of tomorrow opens its details; a channel without a guide says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ChannelGuideScreenTest {

    @Test
    fun `days load as the user moves, programmes play or open by their start`() {
        TestBackend.signIn()
        val guide = open("ltv1")
        val epgs = guide.findViewById<RecyclerView>(R.id.epgs)
        val today = 7 // the guide keeps a week back
        assertTrue(programmes(epgs, today).isNotEmpty())

        (epgs as androidx.leanback.widget.HorizontalGridView).selectedPosition = today - 1
        programmes(epgs, today - 1).first().performClick()
        assertEquals(PlaybackActivity::class.java.name, next(guide).component?.className)

        epgs.selectedPosition = today + 1
        programmes(epgs, today + 1).first().performClick()
        assertEquals(EventActivity::class.java.name, next(guide).component?.className)

        val empty = open("no-such-channel")
        val emptyLabel = empty.findViewById<RecyclerView>(R.id.epgs).let { waitFor { day(it, today) } }!!
            .findViewById<TextView>(R.id.emptyLabel)
        waitFor { emptyLabel.takeIf { it.isShown } }
        assertEquals(empty.getString(R.string.msg_channel_empty_schedule), emptyLabel.text.toString())
    }

    private fun open(channelId: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChannelGuideActivity.open(from, channelId)
        return Robolectric.buildActivity(ChannelGuideActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun day(epgs: RecyclerView, position: Int): View? = epgs.findViewHolderForAdapterPosition(position)?.itemView

    /** The programme views a day column shows once its programmes are there. */
    private fun programmes(epgs: RecyclerView, position: Int): List<View> = waitFor {
        val events = day(epgs, position)?.findViewById<RecyclerView>(R.id.events)
        (0 until (events?.childCount ?: 0)).map { events!!.getChildAt(it) }
            .takeIf { events?.adapter is GuideDateEventAdapter && events.isShown && it.isNotEmpty() }
    }!!

    private fun next(activity: Activity) = waitFor { shadowOf(activity).nextStartedActivity }!!

    private fun <T> waitFor(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
