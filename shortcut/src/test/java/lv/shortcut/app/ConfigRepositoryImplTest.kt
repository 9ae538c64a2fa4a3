/*
 * Builds the repository over the app's own HTTP and GraphQL setup, pointed at a local
 * BackendServer started for each test. Its Time returns the test's now field. One test compares
 * the fetched configuration with the appConfigs entry of the data file the server answers from.
 * The other moves now forward to probe how long a fetched configuration is reused.
 */
package lv.shortcut.app

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit
import lv.shortcut.android.StringProvider
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.configuration.AppConfig
import lv.shortcut.data.time.Time
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.di.NetworkModule
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import lv.shortcut.fixedAppLanguage
import lv.shortcut.guestTokens
import tv.gardalix.stubs.BackendServer

/**
 * The configuration as the app gets it: through TetApolloClient's GraphQL call to the backend
 * stand-in, which answers from its data file.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {

    private lateinit var server: BackendServer
    /**
     * A fixed start time in millis; tests move it forward instead of waiting.
     */
    private var now = 1_700_000_000_000L

    private val languages = fixedAppLanguage("lv")

    private val tokens = guestTokens

    private lateinit var repository: ConfigRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Set before the Apollo client is built below, and cleared in tearDown so it can't reach
        // later tests.
        System.setProperty("gardalix.api.url", server.baseUrl())
        val userAgent = object : UserAgentProvider {
            override val userAgent = "test"
        }
        val client = NetworkModule.provideDefaultHttpClient(
            UserAgentInterceptor(userAgent),
            NetworkModule.provideLoggingInterceptor(),
        )
        val apollo = TetApolloClient(NetworkModule.provideApolloClientBuilder(client), languages, tokens)
        // Delegates everything to TimeImpl except now, which reads the field.
        val time = object : Time by TimeImpl(languages, StringProvider(RuntimeEnvironment.getApplication(), languages)) {
            override fun now() = now
        }
        repository = ConfigRepositoryImpl(TestApp(), apollo, time)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("gardalix.api.url")
    }

    @Test
    fun getAppConfigs_returnsTheBackendsConfiguration() {
        // Reads the resource the server answers from, so the expected value follows any edit to
        // it.
        val file = javaClass.getResourceAsStream("/backend-data.json")!!.reader().use {
            Gson().fromJson(it, JsonObject::class.java)
        }
        val expected = Gson().fromJson(file["appConfigs"], AppConfig::class.java)

        assertEquals(expected, repository.getAppConfigs().blockingGet())
    }

    @Test
    fun getAppConfigs_servesTheFetchedConfigurationForAnHour_thenFetchesAgain() {
        val fetched = repository.getAppConfigs().blockingGet()
        server.stop()

        // At 59 minutes the configuration is still reused, so the stopped server doesn't matter.
        // At exactly 60 it is fetched again, and the offline fetch fails.
        now += TimeUnit.MINUTES.toMillis(59)
        assertEquals(fetched, repository.getAppConfigs().blockingGet())

        // Offline, the new fetch fails with the IOException the app's error handler expects.
        now += TimeUnit.MINUTES.toMillis(1)
        repository.getAppConfigs().test().await().assertError(IOException::class.java)
    }

    /**
     * No idle timer and no injection: the repository only needs an App instance.
     */
    private class TestApp : App() {
        override val startMaxAppIdleTimeTimer = false
        override val appVersionName = "test"
        override val appVersionCode = "(1)"
        override val sentryDsn = ""
        override fun inject() = Unit
    }
}
