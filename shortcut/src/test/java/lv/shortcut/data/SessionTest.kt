/*
 * Wires the token, user, device-auth, language and profile repositories by hand, over one Retrofit
 * client pointed at a BackendServer started fresh for each test. One TokenRepositoryImpl is shared
 * by all of them, so a sign-in or a lost session shows everywhere at once. Time comes from the now
 * field, which tests push forward by hours to age tokens. The main scheduler is trampoline, so
 * results reach blockingGet and test observers on the calling thread.
 */
package lv.shortcut.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.android.StringProvider
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl
import lv.shortcut.data.languages.LanguageDataSource
import lv.shortcut.data.languages.impl.LanguageLocalDataSourceImpl
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileLocalDataSource
import lv.shortcut.data.profile.ProfileRemoteDataSource
import lv.shortcut.data.profile.ProfileRepositoryImpl
import lv.shortcut.data.settings.Settings
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.data.token.TokenRepositoryModule
import lv.shortcut.data.token.impl.TokenFactoryImpl
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl
import lv.shortcut.data.token.impl.TokenRepositoryImpl
import lv.shortcut.data.user.UserLocalDataSource
import lv.shortcut.data.user.UserRemoteDataSource
import lv.shortcut.data.user.UserRepositoryImpl
import lv.shortcut.di.ApiModule
import lv.shortcut.di.NetworkModule
import lv.shortcut.exceptions.login.CodeNotValidException
import lv.shortcut.manager.FileManager
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.gardalix.stubs.BackendServer

/**
 * Sign-in by device code, the session's renewal and end, and the user's profiles, through the
 * repositories over real HTTP to the backend stand-in; the test plays the phone that approves
 * the code.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    /**
     * Starts at the real time, so tokens the server has just issued read as current; tests only
     * move it forward.
     */
    private var now = System.currentTimeMillis()

    private val languages = object : AppLanguageManager {
        override fun getAppLanguage() = "lv"
        override fun observeAppLanguage(): Observable<String> = Observable.just("lv")
        override fun setAppLanguage(languageCode: String) = Unit
        override fun isAppLanguageSelected() = true
    }
    /** The stream languages' names and the settings that list them (the names' file is an app resource). */
    private val languageNames = object : LanguageDataSource {
        override fun getLanguageNames() = Single.just(mapOf("lv" to "Latviešu", "en" to "English"))
    }
    private val settings = object : SettingsRepository {
        override fun getSettings() = Single.just(Settings(0, listOf("lv", "en"), listOf("lv")))
        override fun getShouldUpdate() = Single.just(false)
    }
    private val schedulers = object : SchedulerProvider {
        // Trampoline runs main-thread work at once on the subscribing thread, with no looper
        // needed. io and computation stay real, hence the awaits below.
        override val main = Schedulers.trampoline()
        override val io = Schedulers.io()
        override val computation = Schedulers.computation()
    }

    private lateinit var tokens: TokenRepositoryImpl
    private lateinit var users: UserRepositoryImpl
    private lateinit var deviceAuth: DeviceAuthRepositoryImpl
    private lateinit var profiles: ProfileRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        val preferences = SharedPreferencesManager(app)
        val gson = NetworkModule.provideGson()
        val userAgent = object : UserAgentProvider {
            override val userAgent = "test"
        }
        val client = NetworkModule.provideDefaultHttpClient(
            UserAgentInterceptor(userAgent),
            NetworkModule.provideLoggingInterceptor(),
        )
        // Every service below shares this client and base URL, so restarting the server on the
        // same port keeps them working.
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), gson)
        val sessionService = ApiModule.provideSessionService(retrofit)
        val time = object : Time by TimeImpl(languages, StringProvider(app, languages)) {
            override fun now() = now
        }
        // The one token repository that every other repository and data source below is given.
        tokens = TokenRepositoryImpl(
            app,
            ConnectivityNotifierImpl(app),
            TokenLocalDataSourceImpl(preferences),
            TokenRemoteDataSourceImpl(sessionService, gson),
            schedulers,
            TokenFactoryImpl(TokenRepositoryModule.provideJwtParser()),
            time,
            userAgent,
        )
        users = UserRepositoryImpl(
            tokens,
            UserRemoteDataSource(ApiModule.provideUserService(retrofit), tokens),
            UserLocalDataSource(preferences),
        )
        deviceAuth = DeviceAuthRepositoryImpl(
            AnalyticsTracker(app),
            DeviceAuthRemoteDataSource(ApiModule.provideDeviceAuthService(retrofit)),
            tokens,
        )
        val streamLanguages = LanguageRepositoryImpl(
            preferences, languages, time, LanguageLocalDataSourceImpl(), languageNames, settings,
            ConnectivityNotifierImpl(app), schedulers,
        )
        // A registry the test never moves through lifecycle states, given to
        // ProfileRepositoryImpl.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        profiles = ProfileRepositoryImpl(
            ProfileLocalDataSource(FileManager(app), preferences),
            ProfileRemoteDataSource(
                ApiModule.provideProfileService(retrofit),
                sessionService,
                tokens,
                GetSelectableAudioLanguagesQuery(streamLanguages),
                GetSelectableSubtitleLanguagesQuery(streamLanguages),
                gson,
            ),
            tokens,
            schedulers,
            owner,
            GetAudioLanguagesQuery(streamLanguages),
            GetSubtitleLanguagesQuery(streamLanguages),
        )
    }

    /**
     * Stops this test's server; each test starts its own in setUp.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun signIn_pollsUntilThePhoneApprovesTheCode_thenTheUserIsSignedInOnTheirFirstProfile() {
        // Before any sign-in, getToken yields a guest session, so isLoggedIn starts false.
        tokens.getToken().blockingGet()
        assertFalse(users.isLoggedIn())
        val loggedIn = users.isLoggedInObs().test()

        val code = deviceAuth.getCode().blockingGet()
        // requestToken keeps polling until the code is approved, so it must not have completed
        // yet.
        val signIn = deviceAuth.requestToken(code).test()
        signIn.assertNotComplete()
        approve(code, "anna@example.com", "anna-secret")

        // Waits up to 10 seconds for the polling to see the approval.
        signIn.await(10, TimeUnit.SECONDS)
        signIn.assertComplete()
        // Exactly two states: the guest's false, then true once the token arrives.
        loggedIn.assertValues(false, true)
        assertEquals("anna@example.com", users.getUser().blockingGet().email)
        // The first profile in the data file becomes the current one on sign-in.
        assertEquals("profile-1", profiles.getCurrentProfileId())
    }

    @Test
    fun requestToken_forACodeTheBackendDoesNotKnow_failsWithCodeNotValid() {
        deviceAuth.getCode().blockingGet()

        // The code fetched above is ignored; the backend rejects a code it never issued.
        deviceAuth.requestToken("WRONG1").test().await().assertError(CodeNotValidException::class.java)
    }

    @Test
    fun anExpiredToken_isRenewed_andASessionTheBackendForgot_endsAndFallsBackToAGuest() {
        signIn()
        val token = tokens.getToken().blockingGet()
        // Subscribed before both renewals, so the count below covers the lost session and not the
        // routine renewal.
        val expired = tokens.observeTokenExpired().test()

        // Two hours on, the token reads as expired and getToken renews it, so the value changes
        // but the user stays signed in.
        now += TimeUnit.HOURS.toMillis(2)
        val renewed = tokens.getToken().blockingGet()
        assertNotEquals(token, renewed)
        assertTrue(users.isLoggedIn())

        // A new backend knows none of the old one's sessions.
        val port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        server = BackendServer.start(port)
        // Two more hours expire the renewed token. Renewal now fails for a session this server
        // never saw. getToken still returns a token, a guest one, after reporting the expiry once.
        now += TimeUnit.HOURS.toMillis(2)
        tokens.getToken().blockingGet()

        expired.assertValueCount(1)
        assertFalse(users.isLoggedIn())
    }

    @Test
    fun profiles_areListedCreatedUpToTheConfiguredLimit_andSwitched() {
        // A guest has no profile: its languages fail rather than never come.
        profiles.getCurrentProfileAudioLanguages().test().awaitDone(5, TimeUnit.SECONDS).assertError(ShortcutException::class.java)
        signIn()
        assertEquals(listOf("Anna", "Kids"), profiles.getProfiles().blockingGet().map { it.title })
        val avatar = profiles.getAvatars().blockingGet().last()

        // The data file allows 5 profiles; the user has 2.
        val created = (1..3).map { profiles.createProfile("Guest $it", avatar.id).blockingGet() }
        profiles.createProfile("Guest 4", avatar.id).test().await().assertError(ShortcutException::class.java)
        assertEquals(5, profiles.getProfileCount().blockingGet())
        assertEquals(listOf("lv", "en"), created[0].audioLanguages)
        assertEquals(avatar, created[0].avatar)

        // Switching is checked through the current id, the active-profile stream and the current
        // audio languages.
        profiles.switchProfile(created[0].id).blockingAwait()
        assertEquals(created[0].id, profiles.getCurrentProfileId())
        assertEquals("Guest 1", profiles.getActiveProfileObservable().blockingFirst().title)
        assertEquals(listOf("lv", "en"), profiles.getCurrentProfileAudioLanguages().blockingGet().map { it.titleShort })
    }

    /**
     * Approves before requesting, so blockingAwait needs no separate wait for the phone.
     */
    private fun signIn() {
        val code = deviceAuth.getCode().blockingGet()
        approve(code, "anna@example.com", "anna-secret")
        deviceAuth.requestToken(code).blockingAwait()
    }

    /** What the phone or the website does once its user confirms the code. */
    private fun approve(code: String, email: String, password: String) {
        // Built by string templating, so the values go in unescaped and must not contain quotes or
        // backslashes.
        val body = """{"code":"$code","email":"$email","password":"$password"}"""
        val request = Request.Builder()
            .url(server.baseUrl() + "device-auth/approve")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        // A plain client without the app's interceptors, as another device would use; use closes
        // the response after the status check.
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
    }
}
