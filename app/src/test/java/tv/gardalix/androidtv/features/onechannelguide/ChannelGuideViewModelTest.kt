/*
 * Drives ChannelGuideViewModel against an in-memory event list, with real day arithmetic from
 * TimeImpl. State and events are captured by test observers that subscribe before onStart, and
 * onStart is what triggers loading. Selecting a day loads it and its neighbours. Clicked
 * programmes turn into playback or details events depending on their start time. Every time is
 * built from today's start, so the assertions do not depend on the time of day the test runs.
 */
package tv.gardalix.androidtv.features.onechannelguide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.android.StringProvider
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.ListEventRepository
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.englishApp
import tv.gardalix.androidtv.event
import tv.gardalix.androidtv.features.onechannelguide.date.GuideDate
import tv.gardalix.androidtv.namedImages

/**
 * One channel's schedule by day: the guide's days open on today, a picked day loads with its
 * neighbours (a day without programmes says so), a started programme plays through the media
 * rights check and one still to come opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelGuideViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val time = TimeImpl(englishApp, StringProvider(app, englishApp))
    private val channel = Channel.Id("c1")
    private val hour = TimeUnit.HOURS.toMillis(1)
    /**
     * Midnight of the current day.
     */
    private val today = time.getDayStart(time.now())

    @Test
    fun daysLoadAroundThePickedOne_andProgrammesOpenByTheirStart() {
        // Programmes every 6 hours from two days ago until the end of tomorrow, none later.
        val programmes = (0 until 16).map {
            // it = 4 starts at two days ago + 24 h, which is yesterday 00:00, so e4–e7 fill
            // yesterday; it = 12 starts tomorrow at 00:00.
            val start = time.minusDays(today, 2) + it * 6 * hour
            event("e$it", channel, start, start + 6 * hour)
        }
        // The repository spans today−2 to today+2, which is five days.
        val repository = ListEventRepository(programmes, time.minusDays(today, 2), time.plusDays(today, 2))
        val viewModel = ChannelGuideViewModel(
            channel.value, repository, namedImages, time, StringProvider(app, englishApp),
            ObserveLiveChannelEventsQuery(repository), AnalyticsTracker(app),
        )
        // Both observers subscribe before onStart, so the first emissions are kept.
        val states = viewModel.state.test()
        val events = viewModel.events.test()
        // A minimal owner, because onStart takes one.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        viewModel.onStart(owner)

        val first = states.values().last()
        // Index 2 of the five days is today.
        assertEquals(2, first.initialIndexToScroll)
        assertTrue(first.days.all { it is GuideDate.Loading })

        viewModel.onDateSelected(first.days[2])
        viewModel.onDateSelected(first.days[3])
        val days = states.values().last().days
        // Picking day 2 loads days 1–3, and picking day 3 adds day 4, which has no programmes; day
        // 0 was never a neighbour, so it stays Loading.
        assertEquals(listOf("Loading", "Content", "Content", "Content", "Empty"), days.map { it.javaClass.simpleName })
        assertEquals(app.getString(R.string.msg_channel_empty_schedule), (days[4] as GuideDate.Empty).message)

        val yesterday = (days[1] as GuideDate.Content).events
        assertEquals(listOf("e4", "e5", "e6", "e7"), yesterday.map { it.eventId })
        // e4 started yesterday, so it plays; e12 starts tomorrow, so it opens its details.
        viewModel.onItemClicked(yesterday[0])
        viewModel.onItemClicked((days[3] as GuideDate.Content).events[0])
        assertEquals(
            listOf(
                ChannelGuideEvent.OpenPlayback(PlaybackParams.TvIdParams(channel, "e4")),
                ChannelGuideEvent.OpenEvent("e12", channel),
            ),
            events.values(),
        )

        // Back from playback, the picked day loads again.
        viewModel.onStart(owner)
        // Only day 3 of the newest state is checked after the repeated onStart.
        assertTrue(states.values().last().days[3] is GuideDate.Content)
    }
}
