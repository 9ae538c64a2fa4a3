/*
 * Runs the channel and event repositories end to end over real HTTP against a BackendServer that
 * each test starts and stops. setUp starts the server, sets the API URL system property and only
 * then builds the Apollo client, and tearDown undoes both in reverse order. Channels come from one
 * repository built per test, while each event query gets a repository freshly built by
 * newEventRepository, with its own local and sync data sources over the shared OkHttp client. The
 * assertions compare the backend's channel order, day-bounded event lists with inclusive and
 * exclusive edges, the programme live on each channel, and lookup by id.
 */
package lv.shortcut.data.epgs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import lv.shortcut.android.StringProvider
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl
import lv.shortcut.data.channel.impl.ChannelsLocalDataSourceImpl
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl
import lv.shortcut.data.epgs.EventRepository.Inclusivity.EXCLUSIVE
import lv.shortcut.data.epgs.EventRepository.Inclusivity.INCLUSIVE
import lv.shortcut.data.epgs.EventRepository.Params
import lv.shortcut.data.epgs.impl.EventLocalDataSourceImpl
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl
import lv.shortcut.data.epgs.impl.EventRepositoryImpl
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.di.NetworkModule
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import lv.shortcut.fixedAppLanguage
import lv.shortcut.guestTokens
import tv.gardalix.stubs.BackendServer

/**
 * The channels and the TV guide as the live screen, the guide and the event details get them:
 * through the repositories over real HTTP (GraphQL and REST) to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    private val languages = fixedAppLanguage("en")
    private val tokens = guestTokens
    /**
     * Trampoline runs work on the calling thread, so results moved to main need no Android looper,
     * while io and computation stay real background pools and the blocking calls below wait for
     * them.
     */
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.io()
        override val computation = Schedulers.computation()
    }
    private val time = TimeImpl(languages, StringProvider(app, languages))
    /**
     * One OkHttp client with a fixed user agent and logging serves the Apollo client and every
     * Retrofit instance built in this test.
     */
    private val client = NetworkModule.provideDefaultHttpClient(
        UserAgentInterceptor(object : UserAgentProvider {
            override val userAgent = "test"
        }),
        NetworkModule.provideLoggingInterceptor(),
    )

    private lateinit var channels: ChannelRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Set before any client is built in setUp and cleared in tearDown, so each test's clients
        // reach the server started for that test.
        System.setProperty("gardalix.api.url", server.baseUrl())
        val apollo = TetApolloClient(NetworkModule.provideApolloClientBuilder(client), languages, tokens)
        channels = ChannelRepositoryImpl(
            ChannelsLocalDataSourceImpl(),
            ChannelsRemoteDataSourceImpl(apollo),
            SharedPreferencesManager(app),
            schedulers,
            time,
            ConnectivityNotifierImpl(app),
        )
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("gardalix.api.url")
    }

    /**
     * Each call builds a new repository and Retrofit instance over the shared client; the
     * LifecycleOwner's registry is never moved past its initial state.
     */
    private fun newEventRepository(): EventRepository {
        val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        return EventRepositoryImpl(
            EventSyncDataSourceImpl(time),
            EventLocalDataSourceImpl(),
            EventRemoteDataSourceImpl(EventRepositoryModule.provideEpgService(retrofit), languages),
            time,
            owner,
            languages,
            schedulers,
            ConnectivityNotifierImpl(app),
        )
    }

    @Test
    fun getChannels_returnsTheBackendsChannelsInOrder() {
        // The expected order is the order of the channels array in the backend-data.json resource
        // on the test classpath.
        val file = javaClass.getResourceAsStream("/backend-data.json")!!.reader().use {
            Gson().fromJson(it, JsonObject::class.java)
        }
        val expected = file["channels"].asJsonArray.map { it.asJsonObject["id"].asString }

        val loaded = channels.getChannels().blockingGet()

        assertEquals(expected, loaded.map { it.id.value })
        // Logo URLs must be built on the server's base URL, not on a fixed host.
        assertTrue(loaded.first().logoUrl.url.startsWith(server.baseUrl()))
        // Indexing element 1 requires at least two channels; the single lookup by id must equal
        // the same element from the list.
        assertEquals(loaded[1], channels.getChannel(loaded[1].id).blockingGet())
    }

    @Test
    fun getEvents_ofOneChannelAndDay_areItsProgrammesBackToBack_withinTheBounds() {
        val channel = channels.getChannels().blockingGet().first().id
        val now = time.now()
        val dayStart = time.getDayStart(now)
        val repository = newEventRepository()

        // Start bound exclusive, end bound inclusive: the assertions below show the result keeps
        // programmes that overlap the day's edges, so the first starts at or before the day start
        // and the last ends after the day end.
        val day = repository.getEvents(Params(dayStart, EXCLUSIVE, time.getDayEnd(now), INCLUSIVE), channel).blockingGet()

        assertTrue(day.all { it.channelId == channel })
        assertTrue(day.first().startTimeUnix <= dayStart && day.last().endTimeUnix > time.getDayEnd(now))
        // Programmes of one channel touch with no gap and no overlap: each one ends exactly when
        // the next begins.
        day.zipWithNext { earlier, later -> assertEquals(earlier.endTimeUnix, later.startTimeUnix) }
        // A bound on the moment one programme ends and the next starts.
        val (earlier, later) = day[1] to day[2]
        // For example, if earlier runs 10:00–11:00 and later 11:00–12:00, at is 11:00; an
        // exclusive start drops earlier, an exclusive end drops later, and two inclusive bounds
        // keep both.
        val at = earlier.endTimeUnix
        assertEquals(listOf(later), repository.getEvents(Params(at, EXCLUSIVE, at, INCLUSIVE), channel).blockingGet())
        assertEquals(listOf(earlier), repository.getEvents(Params(at, INCLUSIVE, at, EXCLUSIVE), channel).blockingGet())
        assertEquals(listOf(earlier, later), repository.getEvents(Params(at, INCLUSIVE, at, INCLUSIVE), channel).blockingGet())
    }

    @Test
    fun liveChannelEvents_giveEachChannelTheProgrammeOnNow() {
        val all = channels.getChannels().blockingGet()

        // blockingFirst takes only the first emission of the observable query.
        val live = ObserveLiveChannelEventsQuery(newEventRepository())(all).blockingFirst()

        assertEquals(all, live.map { it.channel })
        // A channel with no event fails this check, since a null eventState never equals LIVE.
        assertTrue(live.all { it.event?.eventState == Event.Status.LIVE && it.event?.channelId == it.channel.id })
    }

    @Test
    fun getEvent_byId_isTheGuidesEvent_andAnUnknownIdFails() {
        val now = time.now()
        // A window of one instant two days back with no channel argument; the first event it
        // returns is the one looked up by id.
        val past = newEventRepository()
            .getEvents(Params(time.minusDays(now, 2), INCLUSIVE, time.minusDays(now, 2), INCLUSIVE))
            .blockingGet().first()

        assertEquals(past, newEventRepository().getEvent(past.id).blockingGet())
        // await waits for the Single to terminate; an unknown id must surface as Retrofit's
        // HttpException with status 404.
        newEventRepository().getEvent("no-such-event").test().await()
            .assertError { it is HttpException && it.code() == 404 }
    }
}
