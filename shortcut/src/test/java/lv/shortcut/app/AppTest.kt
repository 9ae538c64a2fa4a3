/*
 * Runs App under Robolectric as TestApp, which installs a TestScheduler as the computation
 * scheduler and counts the two restart callbacks instead of performing them. Each test moves time
 * or pushes the expired-token subject. It then idles the main looper so that whatever App posted
 * there has run before the counters are checked.
 */
package lv.shortcut.app

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import lv.shortcut.billing.v2.worker.LocalWorkerFactory
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-wide restarts App triggers: after too long without user interaction, and when the
 * session expires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppTest.TestApp::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication() as TestApp

    /**
     * inject installs a global scheduler handler, and resetting keeps it from reaching other
     * tests.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun idleTimer_restartsOnEachInteraction_andFiresAfterTheMaxIdleTime() {
        // Take a maximum of M minutes. First M − 1 minutes pass, then an interaction restarts the
        // timer, then M − 1 more pass. That is 2M − 2 minutes in all but under M since the last
        // interaction, so nothing fires. One more minute reaches M and it fires once.
        advanceMinutes(App.MAX_APP_IDLE_TIME_MINUTES - 1)
        App.onUserInteraction.onNext(true)
        advanceMinutes(App.MAX_APP_IDLE_TIME_MINUTES - 1)
        assertEquals(0, app.idleTimeExceeded)

        advanceMinutes(1)
        assertEquals(1, app.idleTimeExceeded)
    }

    @Test
    fun tokenExpiry_restartsTheApp() {
        app.tokenExpired.onNext(Unit)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, app.tokenExpirations)
    }

    /**
     * TestScheduler time moves only here; idling the looper then runs the work App posted to the
     * main thread in response.
     */
    private fun advanceMinutes(minutes: Long) {
        app.scheduler.advanceTimeBy(minutes, TimeUnit.MINUTES)
        shadowOf(Looper.getMainLooper()).idle()
    }

    class TestApp : App() {
        val scheduler = TestScheduler()
        val tokenExpired = PublishSubject.create<Unit>()
        var idleTimeExceeded = 0
        var tokenExpirations = 0

        /**
         * Turns on the idle timer that the first test drives.
         */
        override val startMaxAppIdleTimeTimer = true
        override val appVersionName = "test"
        override val appVersionCode = "(1)"
        override val sentryDsn = ""

        override fun inject() {
            // Timers on the computation scheduler then advance only through advanceMinutes.
            RxJavaPlugins.setComputationSchedulerHandler { scheduler }
            appLifecycleObservers = emptySet()
            workerFactory = LocalWorkerFactory(emptyMap())
            _appLanguageManager = object : AppLanguageManager {
                override fun getAppLanguage() = "lv"
                override fun observeAppLanguage(): Observable<String> = Observable.just("lv")
                override fun setAppLanguage(languageCode: String) = Unit
                override fun isAppLanguageSelected() = true
            }
            tokenRepository = object : TokenRepository {
                override fun getToken(): Single<String> = Single.just("token")
                override fun clear(): Completable = Completable.complete()
                // App's token-expiry handling listens to this subject, which the second test
                // pushes.
                override fun observeTokenExpired(): Observable<Unit> = tokenExpired
                override fun observeToken() = throw UnsupportedOperationException()
                override fun saveToken(accessToken: String, refreshToken: String) = throw UnsupportedOperationException()
            }
        }

        override fun onMaxAppIdleTimeExceeded() {
            idleTimeExceeded++
        }

        override fun showTokenExpirationAndRestartTheApp() {
            tokenExpirations++
        }
    }
}
