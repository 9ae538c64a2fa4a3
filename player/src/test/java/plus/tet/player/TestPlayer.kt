/*
 * Builds the player screen's object graph for Robolectric tests, with in-memory data and fakes, so
 * a test can drive PlayerController and then check what was requested and saved. Collaborators the
 * tests never reach come from unused(), whose proxies fail on any call. Two clocks move together:
 * the main looper's uptime gives time.now(), and the TestScheduler runs the Rx computation timers.
 * PlayerController is handed the Builder, whose build() needs savedState and pluginData set first.
 * Tests shape the fakes through streamQuery, streamError, vods and positions, then read
 * streamsRequested and positions.
 */
package plus.tet.player

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.android.StringProvider
import lv.shortcut.app.App
import lv.shortcut.connectivityNotifier.ConnectivityInfo
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.cwt.CwtCacheRepository
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery
import lv.shortcut.data.stream.AccessRightsService
import lv.shortcut.data.stream.Stream
import lv.shortcut.data.stream.StreamRemoteDataSource
import lv.shortcut.data.stream.StreamRepository
import lv.shortcut.data.stream.usecase.CanPlayVodQuery
import lv.shortcut.data.stream.usecase.GetVodStreamQuery
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.data.time.Time
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.Channel
import lv.shortcut.model.LocalLanguage
import lv.shortcut.model.Service
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plus.tet.player.di.PlayerSubcomponent
import plus.tet.player.di.PlayerSubcomponentModule
import plus.tet.player.plugin.AudioPlugin
import plus.tet.player.plugin.BingePlugin
import plus.tet.player.plugin.ContentSectionPlugin
import plus.tet.player.plugin.ContinueWatchingTimePlugin
import plus.tet.player.plugin.MetadataPlugin
import plus.tet.player.plugin.SeekInterceptor
import plus.tet.player.plugin.StreamPlugin
import plus.tet.player.plugin.SubtitlePlugin
import plus.tet.player.plugin.TransportPlugin
import plus.tet.player.plugin.VideoPlugin

/** A collaborator the test doesn't reach: any call fails, naming the member. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unused: ${method.name}") } as T

/**
 * The player screen's graph wired by hand the way the app's Dagger code wires it, over the stand-in
 * player, for a guest in English. The stream, catalogue and continue-watching data are in memory:
 * their repositories belong to other parts of the app.
 */
class TestPlayer {

    /**
     * Only computation is virtual. Main and io are trampoline schedulers, so their work runs at
     * once on the calling thread, and most chains finish before subscribe returns.
     */
    val computation = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val computation = this@TestPlayer.computation
    }
    private val app = RuntimeEnvironment.getApplication()

    /** Epoch ms, moving with the main looper's clock. */
    val startTime = 1_700_000_000_000L
    /**
     * Only now() is overridden, and any other Time member throws. For example, an uptime of 5000
     * ms gives 1_700_000_005_000.
     */
    val time = object : Time by unused() {
        override fun now() = startTime + SystemClock.uptimeMillis()
    }

    /** Each stream asked for: the channel or film, and the programme a TV stream plays from the archive. */
    val streamsRequested = mutableListOf<Pair<String, String?>>()
    var streamQuery = "audio=lv,en&subtitles=en&video=1080,720"
    /**
     * While this is non-null, every stream request fails with it, but the request is still added
     * to streamsRequested.
     */
    var streamError: Throwable? = null

    /**
     * Lookups use getValue, so a missing id throws at once. In getVodStream this happens before
     * stream() runs, so a non-trailer request for an unknown film is never recorded. Trailers need
     * no entry and always get a duration of 60.
     */
    val vods = mutableMapOf<Vod.Id, VodMetadata>()
    /**
     * The continue-watching store behind cwt, in seconds by film id. An absent id reads as 0, and
     * a save lands only when its Completable is subscribed.
     */
    val positions = mutableMapOf<Vod.Id, Int>()

    private val language = object : AppLanguageManager by unused() {
        override fun getAppLanguage() = "en"
    }
    /**
     * Subtitle languages are the same two-entry list as audio, Latvian first.
     */
    private val languages = object : LanguageRepository {
        override fun getAudioLanguages() = Single.just(listOf(LocalLanguage("Latvian", "lv"), LocalLanguage("English", "en")))
        override fun getSubtitleLanguages() = getAudioLanguages()
    }
    private val streams = object : StreamRepository {
        // The programme id is passed through, so an archive request records (channel, event) and a
        // live one records (channel, null).
        override fun getChannelStream(channelId: Channel.Id, eventId: String?) = stream(channelId.value, eventId, "")
        override fun getVodStream(vodId: Vod.Id, isTrailer: Boolean) =
            stream(vodId.value, null, "&duration=${if (isTrailer) 60 else vods.getValue(vodId).duration}")
    }

    /** Every film is free: the rights' rules are the media-rights part's. */
    private val freeFilms = object : AccessRightsService {
        // The same free, non-TVOD answer for every film and authorization.
        override fun getVodAccessRights(authorization: String, vodId: String) =
            Single.just(AccessRightsService.VodAccessRights(isFree = true, isTvod = false, sku = null, isPurchased = false, serviceId = null))
    }
    private val token = object : TokenRepository by unused() {
        override fun getToken() = Single.just("token")
    }
    private val cwt = object : CwtRepository by unused() {
        // The content type is ignored, so every type shares one position per id.
        override fun getPosition(type: UserContentDataType, id: String) = Single.just(positions[Vod.Id(id)] ?: 0)
        override fun savePosition(type: UserContentDataType, id: String, position: Int) = Completable.fromAction { positions[Vod.Id(id)] = position }
    }
    /**
     * A second in-memory map, kept apart from positions and not visible to tests.
     */
    private val cwtCache = object : CwtCacheRepository {
        val map = mutableMapOf<Vod.Id, Int>()
        override fun get(vodId: Vod.Id) = map[vodId]
        override fun set(vodId: Vod.Id, positionSeconds: Int) { map[vodId] = positionSeconds }
    }
    private val vodRepository = object : VodRepository by unused() {
        override fun getVodDetails(id: Vod.Id) = Single.just(vods.getValue(id))
    }
    /**
     * Always online, so awaitConnection completes at once.
     */
    private val connectivity = object : ConnectivityNotifier {
        override val observeConnectivity = Observable.just(ConnectivityInfo(true))
        override val currentConnectivityInfo = ConnectivityInfo(true)
        override fun awaitConnection() = Completable.complete()
    }
    private val guest = object : UserRepository by unused() {
        override fun isLoggedIn() = false
    }
    /**
     * No active services, which BingePlugin's service check sees below.
     */
    private val noServices = object : ProductsRepository by unused() {
        override val activeServices = Single.just(emptyList<Service>())
    }
    private val noProfile = object : ProfileRepository by unused() {
        override fun getCurrentProfileId(): String? = null
    }
    private val stringProvider = StringProvider(app, language)
    private val playerLanguageManager = PlayerLanguageManager(
        language, guest, noProfile, GetAudioLanguagesQuery(languages), GetSubtitleLanguagesQuery(languages), schedulers, connectivity,
    )
    /**
     * One MediaManager shared by the controller, the analytics and every part build() makes. The
     * Builder ignores the instance it is handed.
     */
    private val mediaManager = MediaManager()
    /**
     * The App passed here is built only to fill the parameter: inject() does nothing, the idle
     * timer is off and the version strings are empty.
     */
    private val playbackAnalytics = PlaybackAnalytics(
        app, guest, noProfile, schedulers, unused(), mediaManager, language, time, object : App() {
            override fun inject() = Unit
            override val startMaxAppIdleTimeTimer = false
            override val appVersionName = ""
            override val appVersionCode = ""
            override val sentryDsn = ""
        },
    )

    val controller = PlayerController(Builder(), mediaManager, playbackAnalytics)

    /**
     * The request is recorded before streamError is checked, so failed requests are counted too.
     */
    private fun stream(id: String, eventId: String?, query: String): Single<Stream> {
        streamsRequested += id to eventId
        return streamError?.let { Single.error(it) } ?: Single.just(Stream("http://127.0.0.1/stream/$id?$streamQuery$query"))
    }

    /** Lets the player's clock and timers run on. */
    fun advance(seconds: Long) {
        // The looper moves first, so timers fired by the scheduler next already see the later
        // time.now().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        computation.advanceTimeBy(seconds, TimeUnit.SECONDS)
    }

    private inner class Builder : PlayerSubcomponent.Builder {
        /**
         * build() reads both fields, so it throws if savedState or pluginData was not set first.
         */
        private lateinit var savedState: Bundle
        private lateinit var pluginData: Bundle

        override fun savedState(savedState: Bundle) = apply { this.savedState = savedState }
        override fun pluginData(pluginData: Bundle) = apply { this.pluginData = pluginData }
        /**
         * Both setters ignore their argument: the graph uses TestPlayer's own mediaManager and
         * playbackAnalytics.
         */
        override fun mediaManager(mediaManager: MediaManager) = this
        override fun playbackAnalytics(playbackAnalytics: PlaybackAnalytics) = this

        override fun build(): PlayerSubcomponent {
            // A guest's film check over freeFilms and token. Its other sources are unused()
            // proxies that fail if called.
            val canPlayVod = CanPlayVodQuery(
                vodRepository, UserIsLoggedInAction(guest), IsVodPurchasedQuery(UserIsLoggedInAction(guest), unused()),
                IsServiceActiveAsyncQuery(unused(), IsServiceActiveQuery()), StreamRemoteDataSource(unused(), freeFilms, token, unused()),
            )
            // The real player from the app's module, with the user agent "test".
            val player = PlayerSubcomponentModule.providePlayer(app, object : UserAgentProvider {
                override val userAgent = "test"
            })
            val analytics = PlayerAnalytics(AnalyticsTracker(app), mediaManager)
            // ErrorHandler is built before the plugins, so it gets a lambda that reads plugins
            // only when called. A call before the assignment below throws.
            lateinit var plugins: PluginManager
            val errorHandler = ErrorHandler(player, { plugins }, mediaManager)
            val manager = PlayerManager(
                player, app, MediaItemFactory(streams, GetVodStreamQuery(streams, canPlayVod), unused()), vodRepository, cwt, schedulers,
                unused(), unused(), ObserveLiveChannelEventsQuery(unused()), time, savedState, connectivity, analytics,
                errorHandler, mediaManager,
            )
            // One seek interceptor, shared by TransportPlugin and StreamPlugin.
            val seek = SeekInterceptor(player, manager, time, schedulers, analytics, mediaManager)
            // Shared with BingePlugin, which reads continue-watching state through it.
            val cwtPlugin = ContinueWatchingTimePlugin(player, cwt, schedulers, time, cwtCache, mediaManager)
            plugins = PluginManager(
                MetadataPlugin(mediaManager),
                TransportPlugin(player, seek, time, schedulers, analytics, manager, mediaManager),
                AudioPlugin(player, playerLanguageManager, schedulers, analytics, playbackAnalytics, pluginData),
                VideoPlugin(player, stringProvider, analytics, mediaManager, pluginData),
                SubtitlePlugin(player, playerLanguageManager, schedulers, stringProvider, analytics, playbackAnalytics, pluginData),
                ContentSectionPlugin(player, analytics, mediaManager),
                cwtPlugin,
                BingePlugin(player, manager, schedulers, cwtPlugin, mediaManager, IsServiceActiveAsyncQuery(noServices, IsServiceActiveQuery())),
                StreamPlugin(player, manager, unused(), seek, time, mediaManager),
            )
            // inject() does nothing. Each accessor returns the instance this build() created.
            return object : PlayerSubcomponent {
                override fun inject(playerController: PlayerController) = Unit
                override fun playerManager() = manager
                override fun pluginManager() = plugins
                override fun playerAnalytics() = analytics
                override fun errorHandler() = errorHandler
                override fun player() = player
            }
        }
    }
}
