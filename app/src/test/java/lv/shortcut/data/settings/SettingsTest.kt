/*
 * Builds a SettingsRepositoryImpl from the app's own network providers, pointed at a local
 * BackendServer on a free port. Each test passes an app version code and reads the results with
 * blockingGet. The server is created per test instance and stopped after each test.
 */
package lv.shortcut.data.settings

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import lv.shortcut.app.App
import lv.shortcut.app.ConfigRepositoryImpl
import lv.shortcut.android.StringProvider
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl
import lv.shortcut.data.languages.impl.LanguageLocalDataSourceImpl
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery
import lv.shortcut.data.settings.di.SettingsRepositoryModule
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.di.NetworkModule
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl
import lv.shortcut.model.LocalLanguage
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.gardalix.stubs.BackendServer

/**
 * The backend's settings as the app gets them from the stand-in: the forced-update check at start,
 * and the stream languages a profile's audio and subtitles can be set to (named from the app's
 * resources, hence an app test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsTest {

    /**
     * Preferences and the language manager are shared by every repository made in one test, so a
     * change of app language reaches all of them.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferencesManager(context)
    private val appLanguage = AppLanguageManagerImpl(preferences)
    /**
     * Work observed on main runs at once on the test thread. io and computation stay real threads,
     * which is why results are read with blockingGet.
     */
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.io()
        override val computation = Schedulers.computation()
    }
    private val server = BackendServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun `an app older than the backend's oldest served version must update, a current one not`() {
        // Both calls pass the code in the same form, so the expected result turns only on 599
        // against 600.
        assertTrue(settings("(599)").getShouldUpdate().blockingGet())
        assertFalse(settings("(600)").getShouldUpdate().blockingGet())
    }

    @Test
    fun `stream languages come in the settings' order, named in the app language or else in English`() {
        val languages = LanguageRepositoryImpl(
            preferences, appLanguage, time(), LanguageLocalDataSourceImpl(),
            LanguageDataSourceImpl(appLanguage, context, NetworkModule.provideGson()),
            settings("(661)"), ConnectivityNotifierImpl(context), schedulers,
        )
        // With lv as the app language, audio languages are expected named in Latvian, in the order
        // lv, ru, en.
        appLanguage.setAppLanguage("lv")
        assertEquals(
            listOf(LocalLanguage("Latviešu", "lv"), LocalLanguage("Krievu", "ru"), LocalLanguage("Angļu", "en")),
            GetSelectableAudioLanguagesQuery(languages).asStreamLanguages().blockingGet(),
        )

        // After switching to de, the subtitle titles are expected in English, and the list has
        // German as a fourth entry.
        appLanguage.setAppLanguage("de")
        assertEquals(
            listOf("Latvian", "Russian", "English", "German"),
            GetSelectableSubtitleLanguagesQuery(languages).asStreamSubtitles().blockingGet().map { it.title },
        )
    }

    /**
     * Assembles the repository from NetworkModule's providers and the Impl classes. Only the
     * version code varies between calls.
     */
    private fun settings(appVersionCode: String): SettingsRepositoryImpl {
        val app = TestApp(appVersionCode)
        val userAgent = object : UserAgentProvider {
            override val userAgent = "test"
        }
        val client = NetworkModule.provideDefaultHttpClient(UserAgentInterceptor(userAgent), NetworkModule.provideLoggingInterceptor())
        val gson = NetworkModule.provideGson()
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), gson)
        // Only the app's version is asked of the configuration here: no GraphQL call, so no session.
        val noSession = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as TokenRepository
        // Any call on the proxy throws UnsupportedOperationException, so a GraphQL request that
        // needed a token would fail the test.
        val apollo = TetApolloClient(NetworkModule.provideApolloClientBuilder(client), appLanguage, noSession)
        // Both the device id manager and ConfigRepositoryImpl get the same TestApp, so they see
        // the version code given here.
        return SettingsRepositoryImpl(
            SettingsRemoteDataSourceImpl(SettingsRepositoryModule.provideSettingsService(retrofit), DeviceIdManagerImpl(gson, app, preferences)),
            preferences, time(), ConfigRepositoryImpl(app, apollo, time()), ConnectivityNotifierImpl(context), schedulers,
        )
    }

    private fun time() = TimeImpl(appLanguage, StringProvider(context, appLanguage))

    /**
     * A minimal App: the idle timer is off and inject does nothing.
     */
    private class TestApp(override val appVersionCode: String) : App() {
        override val startMaxAppIdleTimeTimer = false
        override val appVersionName = "test"
        override val sentryDsn = ""
        override fun inject() = Unit
    }
}
