/*
 * Exercises favourites and continue-watching end to end against a BackendServer started before
 * each test, signed in through its device-code endpoints to get real access tokens. Repositories,
 * use cases and the Favourites and Continue view models are built per test over a shared OkHttp
 * client, with REST through Retrofit and pages through the Apollo client. The schedulers are
 * trampolines, yet the view models' lists still arrive on the Apollo client's thread, so settled()
 * blocks until the first non-loading state. setUp must run before any helper that reads the
 * server's URL, and tearDown stops the server.
 */
package lv.shortcut.features.usercontent

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.android.StringProvider
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.cwt.di.CwtRepositoryModule
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl
import lv.shortcut.data.epgs.EventRepositoryModule
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl
import lv.shortcut.data.favorites.di.FavoritesRepositoryModule
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction
import lv.shortcut.data.images.ImageUrlRepositoryImpl
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.di.NetworkModule
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction
import lv.shortcut.features.usercontent.model.UserContentDataType.EPG
import lv.shortcut.features.usercontent.model.UserContentDataType.VOD
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.fixedAppLanguage
import lv.shortcut.guestTokens
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.VodWatchState
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.gardalix.stubs.BackendServer

/**
 * Favourites and continue watching as the details screens, the guide, the player and the
 * Favourites/Continue screens use them: through the repositories and view models over real HTTP
 * (REST and GraphQL) to the backend stand-in, signed in as one of its users.
 */
@RunWith(RobolectricTestRunner::class)
class UserContentTest {

    /**
     * The Robolectric application, used for strings and the analytics tracker.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is started anew in setUp for each test.
     */
    private lateinit var server: BackendServer

    private val languages = fixedAppLanguage("en")
    /**
     * Trampoline schedulers make most actions finish inside blockingAwait; only the view models'
     * GraphQL pages come later.
     */
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val computation = Schedulers.trampoline()
    }
    /**
     * Formats times for the list items.
     */
    private val time = TimeImpl(languages, StringProvider(app, languages))
    /**
     * Built with a fixed relative base because field initialisers run before setUp starts the
     * server.
     */
    private val images = ImageUrlRepositoryImpl("images/", languages)
    /**
     * Stream languages are empty for both audio and subtitles.
     */
    private val streamLanguages = object : LanguageRepository {
        override fun getAudioLanguages() = Single.just(emptyList<lv.shortcut.model.LocalLanguage>())
        override fun getSubtitleLanguages() = Single.just(emptyList<lv.shortcut.model.LocalLanguage>())
    }
    private val client = NetworkModule.provideDefaultHttpClient(
        UserAgentInterceptor(object : UserAgentProvider {
            override val userAgent = "test"
        }),
        NetworkModule.provideLoggingInterceptor(),
    )
    /**
     * Both factories are shared by the favourites and continue view models.
     */
    private val createVodItems = CreateUserContentVodItemsQuery(images, streamLanguages, StringProvider(app, languages))
    private val createEpgItems = CreateUserContentEpgItemsQuery(images, StringProvider(app, languages))

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Every repository built after this line reaches this test's server.
        System.setProperty("gardalix.api.url", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun favourites_addedFromTheDetailsAndTheGuide_areListedPerProfile_openedAndRemoved() {
        // These are the first user's favourites, made with their own access token.
        val favourites = favorites(signIn("anna@example.com", "anna-secret"))
        val loggedIn = UserIsLoggedInAction(user(loggedIn = true))
        val movie = vod("m1")
        // The first programme that starts after now, at least two hours ahead, so it counts as in
        // the future.
        val futureEvent = futureEvents().first()

        // The film's details: the favourites action shows, unmarked, then a click marks it.
        val actions = mutableListOf<String>()
        // The callbacks record the state shown, the action being added and the action being
        // removed; the list keeps the order of the calls.
        SetFavouritesStateAction(loggedIn, favourites, schedulers)(movie, { actions += "state $it" }, { actions += "add" }, { actions += "remove" })
            .blockingAwait()
        // The click marks the film and reports its new state as true.
        UpdateFavouritesStateAction(favourites, AnalyticsTracker(app), schedulers)(Screen.SVOD_MOVIE, movie) { actions += "updated $it" }
            .blockingAwait()
        // A guest gets no favourites action.
        SetFavouritesStateAction(UserIsLoggedInAction(user(loggedIn = false)), favourites, schedulers)(movie, {}, {}, { actions += "remove" })
            .blockingAwait()
        // The signed-in user gets the action added, then the unmarked state, then true after the
        // click; the guest only gets the action removed.
        assertEquals(listOf("add", "state false", "updated true", "remove"), actions)
        // The guide's programme details: a click marks the future programme.
        var shown = false
        // The first callback checks the new state is true, the second records that it was shown,
        // and the fourth fails the test if it is called.
        SwitchEpgFavouritesStatusAction(AnalyticsTracker(app), favourites, schedulers, loggedIn)(
            futureEvent, { assertTrue(it) }, { shown = true }, {}, { throw AssertionError("failed") },
        ).blockingAwait()
        // The mark is checked against the server as well as through the callback.
        assertTrue(shown && favourites.getEpgStatus(futureEvent.id).blockingGet())

        val viewModel = FavouritesViewModel(favourites, schedulers, time, createVodItems, createEpgItems)
        // Each list holds exactly one item: the film m1 and the marked programme.
        val vodItem = (viewModel.vodState.settled() as UserContentState.Loaded).items.single()
        val epgItem = (viewModel.epgState.settled() as UserContentState.Loaded).items.single() as UserContentListItem.EpgItem
        assertEquals("North Wind", (vodItem as UserContentListItem.VodItem).item.title)
        assertTrue(epgItem.isInFuture)
        val events = viewModel.events.test()
        viewModel.onItemClicked(vodItem)
        viewModel.onItemClicked(epgItem)
        // A film opens as a movie input; a future programme opens by its channel and event id.
        events.assertValues(
            UserContentEvent.OpenVod(VodInput.Movie(Vod.Id("m1"))),
            UserContentEvent.OpenFutureEvent(futureEvent.channelId, futureEvent.id),
        )
        // Deleting the only film leaves NoData, while the programme list stays Loaded.
        viewModel.onItemDeleted(vodItem)
        assertEquals(UserContentState.NoData, viewModel.vodState.settled())
        assertTrue(viewModel.epgState.settled() is UserContentState.Loaded)

        // Another user's profile has favourites of its own.
        val other = FavouritesViewModel(favorites(signIn("janis@example.com", "janis-secret")), schedulers, time, createVodItems, createEpgItems)
        // The second user's token sees none of the first user's programmes.
        assertEquals(UserContentState.NoData, other.epgState.settled())
    }

    @Test
    fun favourites_comeAPageAtATime_theRowsOpenTheWholeList_andItsEndLoadsTheNext() {
        val favourites = favorites(signIn("anna@example.com", "anna-secret"))
        // 25 programmes: one full page of 20 plus 5 more.
        val events = futureEvents().take(25)
        events.forEach { favourites.addEpgToFavorites(it.id).blockingAwait() }

        val viewModel = FavouritesViewModel(favourites, schedulers, time, createVodItems, createEpgItems)
        val firstPage = viewModel.epgState.settled() as UserContentState.Loaded
        // The first page holds 20 items, marked both to offer browsing and to load more.
        assertEquals(20, firstPage.items.size)
        assertTrue(firstPage.addBrowseMoreItem && firstPage.loadMore)
        // The latest added comes first.
        assertEquals(events.last().id, (firstPage.items.first() as UserContentListItem.EpgItem).item.id)

        val opened = viewModel.events.test()
        // A click on the loading item opens the browse view and switches the view model to EPG.
        viewModel.onItemClicked(UserContentListItem.LoadingItem(EPG))
        opened.assertValue(UserContentEvent.OpenBrowseView)
        assertEquals(EPG, viewModel.contentDataType)
        // skip(1) drops the first-page state the new subscription gets at once, so only the next
        // state is recorded.
        val nextPage = viewModel.epgState.skip(1).test()
        // The first page's load ends on the client's thread just after it shows: ask until the next page comes.
        repeat(10) {
            if (nextPage.valueCount() == 0) {
                viewModel.onLoadMore()
                // This waits up to 1000 ms, checking every 10 ms, before asking again.
                nextPage.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 1000)
            }
        }
        val whole = nextPage.values().single() as UserContentState.Loaded
        // The whole list holds all 25, newest first; loadMore is false because nothing is left.
        assertEquals(events.reversed().map { it.id }, whole.items.map { (it as UserContentListItem.EpgItem).item.id })
        assertTrue(whole.addBrowseMoreItem && !whole.loadMore)
    }

    @Test
    fun continueWatching_listsWhatWasStartedAndNotFinished_aSeriesAtItsLatestEpisode_andResumesThere() {
        val tokens = signIn("anna@example.com", "anna-secret")
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())
        // Continue-watching data goes through the REST service and the Apollo client with the
        // user's token.
        val cwt = CwtRepositoryImpl(CwtRemoteDataSourceImpl(tokens, CwtRepositoryModule.provideCwtService(retrofit), apollo(tokens)))
        cwt.savePosition(VOD, "s1-s1e1", 2000).blockingAwait()
        cwt.savePosition(VOD, "m2", 60).blockingAwait()
        // 6500 of the film's 6600 seconds: finished.
        cwt.savePosition(VOD, "m1", 6500).blockingAwait()
        // s1-s1e2 is saved after s1-s1e1, so it is the series' latest episode.
        cwt.savePosition(VOD, "s1-s1e2", 300).blockingAwait()

        val viewModel = ContinueViewModel(cwt, schedulers, time, createVodItems, createEpgItems)
        val items = (viewModel.vodState.settled() as UserContentState.Loaded).items
        // The series shows once, as s1, before m2; the finished film m1 is left out.
        assertEquals(listOf("s1", "m2"), items.map { (it as UserContentListItem.VodItem).item.id.value })
        // No programme positions were saved, so the EPG list is NoData.
        assertEquals(UserContentState.NoData, viewModel.epgState.settled())
        val events = viewModel.events.test()
        viewModel.onItemClicked(items.first())
        // Resuming opens the series at its latest episode, s1-s1e2.
        events.assertValue(UserContentEvent.OpenVod(VodInput.Series(Vod.Id("s1"), Vod.Id("s1-s1e2"))))
        // The saved 300 seconds is still there to resume from.
        assertEquals(300, cwt.getPosition(VOD, "s1-s1e2").blockingGet())

        // Removing the series forgets each of its episodes.
        viewModel.onItemDeleted(items.first())
        // After the series is removed, an earlier episode's position reads back as 0.
        assertEquals(0, cwt.getPosition(VOD, "s1-s1e1").blockingGet())
        // Only m2 remains.
        assertEquals(1, (viewModel.vodState.settled() as UserContentState.Loaded).items.size)
    }

    /** The list once loaded: the pages come over GraphQL, on the client's own thread. */
    private fun Observable<UserContentState>.settled(): UserContentState =
        filter { it != UserContentState.Loading }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    /**
     * Each call builds a new Retrofit and data source for the given user's token.
     */
    private fun favorites(tokens: TokenRepository): FavoritesRepositoryImpl {
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())
        return FavoritesRepositoryImpl(
            FavoritesRemoteDataSourceImpl(tokens, FavoritesRepositoryModule.provideFavoritesService(retrofit), apollo(tokens))
        )
    }

    private fun apollo(tokens: TokenRepository) =
        TetApolloClient(NetworkModule.provideApolloClientBuilder(client), languages, tokens)

    /**
     * Fetches the guide from two hours to one day ahead, then keeps only programmes that start
     * after now.
     */
    private fun futureEvents(): List<Event> {
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())
        val now = System.currentTimeMillis()
        return EventRemoteDataSourceImpl(EventRepositoryModule.provideEpgService(retrofit), languages)
            .getEvents(now + TimeUnit.HOURS.toMillis(2), now + TimeUnit.DAYS.toMillis(1))
            .blockingGet()
            .filter { it.startTimeUnix > now }
    }

    /**
     * Minimal movie details with the given id; every other field is empty, null, false or
     * NOT_STARTED.
     */
    private fun vod(id: String) = MovieDetails(
        Vod.Id(id), id, null, null, null, 0, null, emptyList(), emptyList(), emptyList(), null, emptyList(), emptyList(),
        false, emptyList(), null, false, VodWatchState.NOT_STARTED, null
    )

    /**
     * Only isLoggedIn answers; the other methods throw if a path reaches them.
     */
    private fun user(loggedIn: Boolean) = object : UserRepository {
        override fun isLoggedIn() = loggedIn
        override fun isLoggedInObs() = throw UnsupportedOperationException()
        override fun getUser() = throw UnsupportedOperationException()
    }

    /** A user's session, signed in by device code with the phone's approval, on their first profile. */
    private fun signIn(email: String, password: String): TokenRepository {
        // The TV asks for a code, the phone approves it with the user's credentials, and the same
        // code is then traded for the access token.
        val code = post("device-auth/code", "{}")["code"].asString
        post("device-auth/approve", """{"code":"$code","email":"$email","password":"$password"}""")
        val accessToken = post("device-auth/token", """{"code":"$code"}""")["accessToken"].asString
        // Only getToken is replaced; the rest is delegated to the guest tokens.
        return object : TokenRepository by guestTokens {
            override fun getToken(): Single<String> = Single.just(accessToken)
        }
    }

    /**
     * Posts JSON with a fresh plain OkHttp client. use closes the response after the body has been
     * parsed into a JsonObject.
     */
    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder()
            .url(server.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }
}
