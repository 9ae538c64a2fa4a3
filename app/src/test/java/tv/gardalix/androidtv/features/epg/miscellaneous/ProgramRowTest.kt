package tv.gardalix.androidtv.features.epg.miscellaneous

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import java.util.concurrent.TimeUnit
import lv.shortcut.android.StringProvider
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.features.channel.CreateChannelItemAction
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl
import lv.shortcut.util.DateUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.ListEventRepository
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.englishApp
import tv.gardalix.androidtv.event
import tv.gardalix.androidtv.namedImages

/**
 * A channel row of the TV guide, from the programmes through ProgramManager to the cells: each
 * cell as wide as its programme, the row lined up with the timeline, moving right past the visible
 * end shifts the time range, a click names the channel and programme; a gap at the guide start
 * and a fetch that the guide's pause cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgramRowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, R.style.Theme_Gardalix)
    private val hour = TimeUnit.HOURS.toMillis(1)
    private val minute = TimeUnit.MINUTES.toMillis(1)
    private val start = DateUtil.floorTime(System.currentTimeMillis(), hour) - 2 * hour
    private val channel = Channel(Channel.Id("c1"), "One", 1, ImageUrl("logo:c1"), Channel.Restriction("s1"), true)
    private val programmes = listOf(
        event("a", channel.id, start, start + 30 * minute),
        event("b", channel.id, start + 30 * minute, start + 2 * hour),
        event("c", channel.id, start + 2 * hour, start + 3 * hour),
    )

    // The channel source of the guide, without its repositories.
    private val channels = object : ChannelDataManager(app, null, null, null, null) {
        override fun addListener(listener: Listener) = listener.onLoadFinished()
        override fun getBrowsableChannelList() = listOf(channel)
        override fun getChannel(id: String) = channel.takeIf { id == it.javaId }
    }
    private val time = TimeImpl(englishApp, StringProvider(app, englishApp))
    private val manager = ProgramManager(
        channels, ProgramDataManager(ListEventRepository(programmes), time), time, namedImages, context,
        CreateChannelItemAction(namedImages),
    )

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() {
        manager.release()
        RxJavaPlugins.reset()
    }

    @Test
    fun cellsAreAsWideAsTheirProgrammes_andTheRowFollowsTheTimeline() {
        val row = row(manager) { manager.programDataManager.fetchEpgForInterval(start, start + 6 * hour) }

        layOut(row)
        assertEquals(listOf("a" to 300, "b" to 900), row.cells().map { it.tableEntry!!.mEvent!!.id to it.width })

        // The timeline scrolled to 45 minutes past the guide start: "b" began 15 minutes earlier.
        row.resetScroll(450)
        layOut(row)
        val b = row.cells().first()
        assertEquals("b" to -150, b.tableEntry!!.mEvent!!.id to b.left)

        b.performClick()
        assertEquals(channel to programmes[1], clicked)

        // "b" ends with the visible range, so right goes to "c"; "c" runs past it, so right
        // shifts the range by half its width and stays.
        val c = row.focusSearch(b, View.FOCUS_RIGHT)!! as ProgramItemView
        assertEquals("c", c.tableEntry!!.mEvent!!.id)
        assertSame(c, row.focusSearch(c, View.FOCUS_RIGHT))
        assertEquals(start + hour, manager.fromUtcMillis)
    }

    @Test
    fun aFetchThatClearCancelled_isSentAgain_andAGapAtTheGuideStartBecomesTheFirstCell() {
        // "a" ends 30 s after the guide start and "b" begins 10 minutes after it.
        val guide = ProgramManager(
            channels,
            ProgramDataManager(
                ListEventRepository(
                    listOf(
                        event("a", channel.id, start - 10 * minute, start + 30_000),
                        event("b", channel.id, start + 10 * minute, start + hour),
                    )
                ),
                time,
            ),
            time, namedImages, context, CreateChannelItemAction(namedImages),
        )
        // The guide is left while its programmes load (EpgFragment.onPause), then shown again.
        val row = row(guide) {
            guide.programDataManager.fetchEpgForInterval(start, start + 6 * hour)
            guide.clear()
            guide.programDataManager.fetchEpgForInterval(start, start + 6 * hour)
        }

        layOut(row)
        assertEquals(listOf(null to 100, "b" to 500), row.cells().take(2).map { it.tableEntry!!.mEvent?.id to it.width })
        guide.release()
    }

    private var clicked: Pair<Channel, Event?>? = null

    /** The channel's row, as ProgramGuide does: the visible range first, then [load] fetches the guide's programmes. */
    private fun row(guide: ProgramManager, load: () -> Unit): ProgramRow {
        GuideUtils.setWidthPerHour(600)
        GuideUtils.setStartTimeMillis(start)
        GuideUtils.setEndTimeMillis(start + 6 * hour)
        val adapter = ProgramListAdapter(context, guide, 0) { c, e -> clicked = c to e }
        guide.addTableEntriesUpdatedListener(adapter)
        guide.programGuideVisibilityChanged(true)
        guide.setTimeRange(start, start + 2 * hour)
        shadowOf(Looper.getMainLooper()).idle()
        load()
        shadowOf(Looper.getMainLooper()).idle()
        return ProgramRow(context).apply {
            this.adapter = adapter
            setProgramManager(guide)
            setChannel(channel)
        }
    }

    private fun ProgramRow.cells() = (0 until childCount).map { getChildAt(it) as ProgramItemView }

    private fun layOut(row: ProgramRow) {
        row.measure(MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        row.layout(0, 0, 1200, 100)
    }
}
