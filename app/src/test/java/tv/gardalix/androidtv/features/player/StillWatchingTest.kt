/*
 * Checks StillWatching's inactivity timer with a TestScheduler standing in for both the io and
 * computation schedulers, so time moves only when advanceTimeBy is called. The event observer
 * subscribes when the field is set up, and the test then reads the events in order.
 */
package tv.gardalix.androidtv.features.player

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import lv.shortcut.data.configuration.AppConfig
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.rx.SchedulerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.gardalix.androidtv.features.player.StillWatching.Event

/** "Still watching?": asked after the configured time without a key press; unanswered, playback stops. */
class StillWatchingTest {

    private val clock = TestScheduler()
    private val config = object : ConfigurationRepository {
        // The first two values line up with the prompt's 3,600,000 and 60,000 ms.
        override fun getAppConfigs() = Single.just(AppConfig(3_600, 60, 1, 20, 5))
        override val appVersionCode = 1
    }
    private val stillWatching = StillWatching(config, object : SchedulerProvider {
        // trampoline runs main-thread work at once, on the calling thread.
        override val main = Schedulers.trampoline()
        override val io = clock
        override val computation = clock
    })
    private val events = stillWatching.events.test()

    @Test
    fun `the prompt pauses, an answer resumes, no answer stops`() {
        stillWatching.start()
        clock.advanceTimeBy(3_000, TimeUnit.SECONDS)
        // The interaction at 3,000 s restarts the countdown, so the total of 6,599 s still yields
        // nothing.
        stillWatching.onUserInteracted()
        clock.advanceTimeBy(3_599, TimeUnit.SECONDS)
        events.assertNoValues()

        // 3,600 s after the interaction, the player is paused and the prompt is shown.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(Event.UpdatePlayer(false), Event.PromptStillWatching(3_600_000, 60_000)), events.values())
        stillWatching.onStillWatching()
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(Event.UpdatePlayer(true), events.values().last())

        // Another 3,600 s with no input brings the prompt again; 60 s unanswered then stops
        // playback.
        clock.advanceTimeBy(3_600, TimeUnit.SECONDS)
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(Event.StopPlayback, events.values().last())
    }
}
