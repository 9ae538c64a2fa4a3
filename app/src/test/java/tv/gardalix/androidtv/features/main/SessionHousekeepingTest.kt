package tv.gardalix.androidtv.features.main

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.Date
import java.util.concurrent.TimeUnit
import lv.shortcut.app.App
import lv.shortcut.extensions.getStringWithAppLocale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.live.waitFor

/**
 * What the app does on its own (J27): a signed-in session the backend no longer renews restarts the
 * main screen, which says the session has ended; hours without a key press restart the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SessionHousekeepingTest {

    @Test
    fun `an ended session and the idle timeout restart the main screen`() {
        // A user's access token past its expiry, with a refresh token the backend does not know.
        val expired = JWT.create().withSubject("user-1").withClaim("profile", "profile-1")
            .withExpiresAt(Date(System.currentTimeMillis() - 60_000)).sign(Algorithm.HMAC256("revoked"))
        Application.tvAppComponent.tokenRepository().saveToken(expired, "revoked").blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val restart = waitForStart { it.action == MainActivity.ACTION_TOKEN_EXPIRED }
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            restarted.getStringWithAppLocale(R.string.token_expired),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        assertFalse(Application.tvAppComponent.userRepository().isLoggedIn())

        while (shadowOf(main).nextStartedActivity != null) Unit
        restarted.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        clock.advanceTimeBy(App.MAX_APP_IDLE_TIME_MINUTES - 1, TimeUnit.MINUTES)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        val idle = waitForStart { it.component?.className == MainActivity::class.java.name }
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, idle.flags)
    }

    /** The next activity start (by any screen or the app) that [matches], passing over others. */
    private fun waitForStart(matches: (Intent) -> Boolean): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return waitFor("the activity start") { generateSequence { app.nextStartedActivity }.firstOrNull(matches) }
    }

    companion object {
        /** The idle timer's clock: RxJava's computation scheduler from before the app starts. */
        private val clock = TestScheduler()

        @BeforeClass
        @JvmStatic
        fun start() {
            TestBackend.start()
            RxJavaPlugins.setComputationSchedulerHandler { clock }
        }

        @AfterClass
        @JvmStatic
        fun stop() = RxJavaPlugins.setComputationSchedulerHandler(null)
    }
}
