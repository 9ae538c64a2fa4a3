/*
 * Runs the catalogue's repositories, use cases and view models end to end over real HTTP to a
 * BackendServer started with port 0 before each test and stopped after it. setUp starts the
 * server, publishes its base URL in the "gardalix.api.url" system property, and builds the image
 * URL repository and the category item factory that the tests share. The helpers library(), vods()
 * and search() each build a fresh repository, with its own Apollo client, on the running server's
 * URL, so they must only be called after setUp. All three schedulers run work on the calling
 * thread, so most Rx chains finish inside blockingGet, blockingAwait or test().
 */
package lv.shortcut.features

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.android.StringProvider
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.banner.BannerRepository
import lv.shortcut.data.banner.BannerRepositoryImpl
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import lv.shortcut.data.contentlibrary.ContentLibraryPlatform
import lv.shortcut.data.contentlibrary.ContentLibraryQuery
import lv.shortcut.data.contentlibrary.ContentLibraryRepository
import lv.shortcut.data.contentlibrary.impl.ContentLibraryCategoryCacheImpl
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl
import lv.shortcut.data.deviceauth.DeviceAuthService
import lv.shortcut.data.filter.FilterRepositoryImpl
import lv.shortcut.data.images.ImageUrlRepositoryImpl
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.search.SearchRepositoryImpl
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.data.vod.VodRepositoryImpl
import lv.shortcut.data.vodvote.VoteRepositoryImpl
import lv.shortcut.di.ApiModule
import lv.shortcut.di.NetworkModule
import lv.shortcut.domain.CreateContentLibraryCategoryItem
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction
import lv.shortcut.domain.HandleSeasonsAndEpisodesOfSeriesAction
import lv.shortcut.domain.HandleVodRecommendationsAction
import lv.shortcut.domain.ListRowHandler
import lv.shortcut.domain.TrackableVote
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries
import lv.shortcut.domain.UCObserveMovieVoteChanges
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction
import lv.shortcut.features.channel.CreateChannelItemAction
import lv.shortcut.features.channel.CreateChannelListItemAction
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery
import lv.shortcut.features.contentlibrary.details.CategoryDetailsState
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.contentlibrary.model.LoaderItem
import lv.shortcut.features.event.CreateChannelEventItemAction
import lv.shortcut.features.event.CreateEventListItemAction
import lv.shortcut.features.search.CreateSearchCategoryItemAction
import lv.shortcut.features.vod.CreateVodListItemAction
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.fixedAppLanguage
import lv.shortcut.guestTokens
import lv.shortcut.model.Banner
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SearchCategory
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.model.Vod
import lv.shortcut.model.Vote
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.gardalix.stubs.BackendServer

/**
 * The catalogue as the pages, the category grid, the details screen, search and the filter screen
 * get it: through the repositories and use cases over real HTTP (GraphQL and REST) to the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    /**
     * The Robolectric application; it backs string lookup, the connectivity notifier and the
     * analytics tracker.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every repository, item factory and time formatter gets this same language object, so the
     * expected titles and labels are the English ones.
     */
    private val languages = fixedAppLanguage("en")
    /**
     * Trampoline schedulers run each task at once on the subscribing thread, so use cases emit
     * before the triggering call returns and assertions can follow directly.
     */
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val computation = Schedulers.trampoline()
    }
    /**
     * One OkHttp client with a fixed user agent is shared by Retrofit and every Apollo client.
     */
    private val client = NetworkModule.provideDefaultHttpClient(
        UserAgentInterceptor(object : UserAgentProvider {
            override val userAgent = "test"
        }),
        NetworkModule.provideLoggingInterceptor(),
    )
    /**
     * A guest user: isLoggedIn is false, and getUser throws, so any path that asks for the user's
     * details fails the test.
     */
    private val guest = object : UserRepository {
        override fun isLoggedIn() = false
        override fun isLoggedInObs(): Observable<Boolean> = Observable.just(false)
        override fun getUser() = throw UnsupportedOperationException()
    }
    /**
     * A fixed page size of 4 for every overload, so the category grid asks for four items a page;
     * the collection requests below also pass 4 as their item count per category.
     */
    private val pageSize = object : GetCategorySizeQuery {
        override fun invoke() = 4
        override fun invoke(activity: android.app.Activity) = 4
        override fun invoke(fragment: androidx.fragment.app.Fragment) = 4
    }
    /**
     * These are rebuilt in setUp for each test; they are lateinit because the server's base URL
     * exists only once it has started.
     */
    private lateinit var server: BackendServer
    private lateinit var images: ImageUrlRepositoryImpl
    private lateinit var createCategoryItem: CreateCategoryItemAction

    @Before
    fun setUp() {
        // The server is started with port argument 0, and its address is always read back through
        // baseUrl().
        server = BackendServer.start(0)
        // This publishes the running server's URL under this property for any code that reads it;
        // tearDown clears it again.
        System.setProperty("gardalix.api.url", server.baseUrl())
        // Image URLs are built on the server's base URL, which the banner test checks.
        images = ImageUrlRepositoryImpl(server.baseUrl(), languages)
        val time = TimeImpl(languages, StringProvider(app, languages))
        // This factory is shared by the start page's rows and the category grid. Its channel
        // repository is unused(), so any path reaching that repository throws
        // UnsupportedOperationException naming the method.
        createCategoryItem = CreateCategoryItemAction(
            CreateChannelEventItemAction(images, unused<ChannelRepository>()), CreateVodListItemAction(images),
            CreateChannelItemAction(images), CreateEventListItemAction(images, time), CreateChannelListItemAction(images),
        )
    }

    /**
     * The server is stopped first, and then the property is cleared, so the next test's setUp
     * publishes its own server's URL.
     */
    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("gardalix.api.url")
    }

    /**
     * Guest tokens are the default; the vote test passes a signed-in user's tokens instead.
     */
    private fun apollo(tokens: TokenRepository = guestTokens) =
        TetApolloClient(NetworkModule.provideApolloClientBuilder(client), languages, tokens)

    /**
     * Retrofit built on the current server's URL with the module's Gson; it needs setUp to have
     * run.
     */
    private fun retrofit() = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())

    /**
     * Each call gives a new repository and Apollo client, so no cached state passes from one
     * request to the next.
     */
    private fun library() = ContentLibraryRepositoryImpl(apollo(), CreateContentLibraryCategoryItem())

    /**
     * The VOD repository uses both the REST service and GraphQL, so details and recommendations
     * cover both paths.
     */
    private fun vods() = VodRepositoryImpl(languages, ApiModule.provideVodService(retrofit()), apollo())

    private fun search() = SearchRepositoryImpl(apollo(), CreateContentLibraryCategoryItem())

    /**
     * The search item factory builds its own TimeImpl on the same language and strings as setUp's.
     */
    private fun createSearchItem() =
        CreateSearchCategoryItemAction(CreateVodListItemAction(images), CreateEventListItemAction(images, TimeImpl(languages, StringProvider(app, languages))), CreateChannelListItemAction(images))

    /**
     * Pages through the start collection in two requests and checks what a guest's rows contain.
     */
    @Test
    fun aContentPage_comesSomeCategoriesAtATime_andAGuestGetsNoOwnTiles() {
        // This starts at index 0 and asks for 5 categories of up to 4 items each; nextIndex 5 is
        // where the second request starts.
        val first = library().getContentLibraryCollection(ContentLibraryPlatform.TV, ContentLibraryCollectionPage.START, 0, 5, 4)
            .blockingGet()
        assertEquals(5, first.nextIndex)
        assertEquals(ContentLibraryCategory.Type.MY_CONTENT, first.categories.first().type)
        assertTrue(first.categories.all { it.items.size <= 4 })

        // The profile repository is unused(), so building the rows for a guest must not touch it,
        // or the test fails.
        val rows = CreateCategoriesItemsAction(createCategoryItem, unused<ProfileRepository>(), guest)(first.categories, true)
            .blockingGet()
        // The row list ends on a loader item because the page has more categories to come.
        assertEquals(LoaderItem, rows.last())
        val newFilms = rows.filterIsInstance<CategoryItem>().first { it.category.id == "start-new" }
        // These are the fixture's newest films, in the order the server gives them, capped at the
        // four requested.
        assertEquals(listOf("m9", "m6", "m4", "m2"), newFilms.items.filterIsInstance<VodListItem>().map { it.id.value })
        // The category row ends on its own loader item after its four films.
        assertTrue(newFilms.items.last() is lv.shortcut.model.LoaderItem)
        // The MY_CONTENT category comes first in the data, yet a guest's rows hold none of it.
        assertTrue(rows.none { it is lv.shortcut.features.contentlibrary.model.MyContentCategory })
        // An own tile of a kind the app doesn't know is skipped, not its whole category.
        assertNull(CreateContentLibraryCategoryItem()(ContentLibraryQuery.Item("my_content", "downloads", null, null, null, null)))

        // This asks for 5 more from index 5; only 2 come back and nextIndex is null, so the start
        // page holds 7 categories in all.
        val rest = library().getContentLibraryCollection(ContentLibraryPlatform.TV, ContentLibraryCollectionPage.START, 5, 5, 4)
            .blockingGet()
        assertNull(rest.nextIndex)
        assertEquals(2, rest.categories.size)
    }

    @Test
    fun theStartPagesBanners_sayWhatTheyOpen() {
        // Banners are fetched over REST and mapped into items with image URLs.
        val banners = CreateBannerItemsCollectionAction(BannerRepositoryImpl(ApiModule.provideBannerService(retrofit())), images)(
            BannerRepository.Context.TV
        ).blockingGet().bannerItems
        // The action types come in the server's order, one for each banner.
        assertEquals(listOf(Banner.ActionType.VOD, Banner.ActionType.TV_CHANNEL, Banner.ActionType.VOD, Banner.ActionType.EPG),
            banners.map { it.contentType })
        assertEquals("m9", banners.first().contentId)
        // The image URL starts with the server's base URL because the image repository was built
        // on it.
        assertTrue(banners.first().imageUrl.get().startsWith(server.baseUrl()))
    }

    @Test
    fun aShuffledCategoryGrid_loadsPageByPage_inTheOrderOfItsSeed() {
        // The row from the collection is put in the category cache before the grid's view model is
        // built with its id and seed.
        val cache = ContentLibraryCategoryCacheImpl()
        val row = library().getContentLibraryCollection(ContentLibraryPlatform.TV, ContentLibraryCollectionPage.START, 0, 5, 4)
            .blockingGet().categories.first { it.id == "start-for-you" }
        cache.setCategory(row)

        val grid = CategoryDetailsViewModel(row.id, row.seed, library(), cache, createCategoryItem, pageSize)
        // test() records every state from the subscription on, so the count of states shows how
        // many pages have arrived.
        val states = grid.state.test()
        grid.onLoadMore()
        // Each onLoadMore waits until the previous page's state has arrived, so pages are
        // requested strictly one after another.
        states.awaitCount(2)
        grid.onLoadMore()
        states.awaitCount(3)
        grid.onLoadMore()

        val shown = (states.values().last() as CategoryDetailsState.Content).items
        val ids = shown.filterIsInstance<VodListItem>().map { it.id }
        val rowIds = row.items.map {
            (it as? ContentLibraryCategoryItem.Movie)?.id ?: (it as ContentLibraryCategoryItem.Series).id
        }
        // The grid gets the same seed as the row, so its first four items are the row's four, in
        // the same order.
        assertEquals(rowIds, ids.take(4))
        // As many distinct ids as totalItems means every item arrived and none repeated across
        // pages.
        assertEquals(row.totalItems, ids.distinct().size)
        // No trailing loader item means the grid has nothing left to load.
        assertFalse(shown.last() is lv.shortcut.model.LoaderItem)
    }

    @Test
    fun aCategoryGridWhoseFirstPageFails_asksForItAgainLater() {
        // failures starts at 1, so the first getCategory call sees 1 > 0, drops it to 0 and fails;
        // every later call reaches a real repository.
        var failures = 1
        // Every method other than getCategory is delegated to one library() instance built here.
        val offlineOnce = object : ContentLibraryRepository by library() {
            override fun getCategory(categoryId: String, seed: Long?, page: Int, itemsPerPage: Int) =
                if (failures-- > 0) Single.error(IOException("offline"))
                else library().getCategory(categoryId, seed, page, itemsPerPage)
        }
        val grid = CategoryDetailsViewModel("start-new", null, offlineOnce, ContentLibraryCategoryCacheImpl(), createCategoryItem, pageSize)
        val states = grid.state.test()
        // This runs the main-looper tasks that fall due within 10 seconds of virtual time; the
        // grid's second, successful request has to happen in that span for Content to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Two states are expected: the one before loading, then Content.
        states.awaitCount(2)
        assertTrue(states.values().last() is CategoryDetailsState.Content)
    }

    @Test
    fun aSeriesOpenedOnAnEpisode_fillsItsRows_andPickingASeasonMovesToItsFirstEpisode() {
        // Opening an episode id resolves to its series s1 while keeping the opened episode.
        val series = vods().getVodDetails(Vod.Id("s1-s2e2")).blockingGet() as SeriesDetails
        assertEquals("s1", series.vodId.value)
        assertEquals(Vod.Id("s1-s2e2"), series.openedEpisode.id)

        val seasons = RecordingRow<String>()
        val episodes = RecordingRow<SeriesEpisodeItem>()
        val seasonPicks = io.reactivex.subjects.PublishSubject.create<String>()
        // The recording rows capture what the use case shows. Season picks are fed by hand, the
        // other stream never emits, and the callbacks do nothing.
        val rows = UCHandleRetrievingSeasonsAndEpisodesOfSeries(
            HandleSeasonsAndEpisodesOfSeriesAction(CreateSeriesEpisodeItemsAction(images))
        )(series, seasons, episodes, {}, seasonPicks, Observable.never(), {}).test()
        assertEquals(listOf("1", "2"), seasons.items)
        // The episodes row gets 7 items; index 4 is where the opened episode s1-s2e2 sits in it.
        assertEquals(7, episodes.items.size)
        assertEquals(listOf(4), episodes.selected)
        seasonPicks.onNext("1")
        // Picking season "1" appends a scroll to index 0, that season's first episode, after the
        // first scroll to 4.
        assertEquals(listOf(4, 0), episodes.selected)
        // Disposing stops the use case listening to season picks before the next part of the test.
        rows.dispose()

        val recommended = RecordingRow<VodListItem>()
        HandleVodRecommendationsAction(ConnectivityNotifierImpl(app), schedulers, vods(), CreateVodListItemAction(images))(
            series, {}, recommended, {}
        ).blockingAwait()
        // Recommendations never include the series the details screen shows.
        assertTrue(recommended.items.none { it.id == series.vodId })

        val film = vods().getMovieDetails(Vod.Id("m6")).blockingGet() as MovieDetails
        // m6 is for rent and not yet bought, and its SKU is "tvod_" followed by its id.
        assertTrue(film.isTvod && !film.isPurchased)
        assertEquals("tvod_m6", film.sku?.value)
        // An unknown id fails with NoSuchElementException; await() waits for the error before the
        // assertion.
        vods().getVodDetails(Vod.Id("nope")).test().await().assertError(NoSuchElementException::class.java)
    }

    @Test
    fun search_groupsItsHits_andAGroupPagesOn() {
        // The query "the" with a group size of 2 returns hits grouped by scope.
        val groups = search().search("the", 2).blockingGet()
        val films = groups.first { it.scope == SearchCategory.Scope.VOD }
        assertEquals(listOf("The Big City", "The Last Train"), films.items.map { (it as ContentLibraryCategoryItem.Movie).title })
        // The films group ends on a loader item, so that group can load more.
        assertTrue(createSearchItem()(films).items.last() is lv.shortcut.model.LoaderItem)
        // The channels group is still returned when it has no hits.
        assertTrue(groups.first { it.scope == SearchCategory.Scope.CHANNELS }.items.isEmpty())

        // Page 1 of the films scope, with size 2, shares no item with the first two hits.
        val second = search().scopedSearch("the", SearchCategory.Scope.VOD, 1, 2).blockingGet()
        assertEquals(1, second.page)
        assertTrue(second.items.intersect(films.items.toSet()).isEmpty())
    }

    @Test
    fun filters_narrowTheCatalogue_toTitlesWithAnOptionOfEach() {
        val filters = FilterRepositoryImpl(apollo()).getFilters().blockingGet()
        val genre = filters.first { it.key == "genre" }
        val type = filters.first { it.key == "type" }
        // Option labels come localized in the app language, so "comedy" reads "Comedy".
        assertEquals("Comedy", genre.options.first { it.value == "comedy" }.localized)

        // Within one filter the chosen options are alternatives; across filters each must match.
        // Comedy or family, and a series, leaves only s2.
        val chosen = listOf(
            genre.copy(options = genre.options.filter { it.value == "comedy" || it.value == "family" }),
            type.copy(options = type.options.filter { it.value == "series" }),
        )
        // An empty query, page 0 and up to 20 items, so only the filters narrow the result.
        val hits = search().filteredSearch(chosen, "", 0, 20).blockingGet()
        assertEquals(listOf("s2"), hits.items.map { (it as ContentLibraryCategoryItem.Series).id.value })
    }

    @Test
    fun votes_needASignedInUser_andVotingTheSameAgainTakesTheVoteBack() {
        val film = vods().getMovieDetails(Vod.Id("m1")).blockingGet()
        val tracker = AnalyticsTracker(app)
        val shown = mutableListOf<Vote>()
        val results = mutableListOf<Boolean>()
        // This builds the vote use case with the given tokens and a fixed logged-in flag; the
        // tracker and schedulers are shared.
        fun votes(tokens: TokenRepository, loggedIn: Boolean) = UCObserveMovieVoteChanges(
            VoteRepositoryImpl(ApiModule.provideVoteService(retrofit()), tokens),
            UserIsLoggedInAction(object : UserRepository by guest { override fun isLoggedIn() = loggedIn }),
            tracker, schedulers,
        )
        val clicks = io.reactivex.subjects.PublishSubject.create<TrackableVote>()
        var authAsked = false
        // The arguments are the film, the clicks, a function that records each shown vote, a
        // Completable that marks the sign-in request, and a callback that records results.
        votes(guestTokens, false)(film, clicks, { vote -> io.reactivex.Completable.fromAction { shown += vote } },
            io.reactivex.Completable.fromAction { authAsked = true }, { results += it }).test()
        clicks.onNext(TrackableVote(Vote.UserOpinion.LIKE, Screen.SVOD_MOVIE))
        // A guest's click asks for sign-in and shows the film's vote unchanged, with no own
        // opinion.
        assertTrue(authAsked)
        assertEquals(listOf(Vote(12, 2, null)), shown)

        // These are real tokens from the device-code flow against the same server.
        val user = userTokens()
        val userClicks = io.reactivex.subjects.PublishSubject.create<TrackableVote>()
        votes(user, true)(film, userClicks, { vote -> io.reactivex.Completable.fromAction { shown += vote } },
            io.reactivex.Completable.complete(), { results += it }).test()
        userClicks.onNext(TrackableVote(Vote.UserOpinion.LIKE, Screen.SVOD_MOVIE))
        userClicks.onNext(TrackableVote(Vote.UserOpinion.LIKE, Screen.SVOD_MOVIE))
        // The first LIKE raises the first count to 13 and sets the opinion; the second LIKE takes
        // it back to 12 and no opinion.
        assertEquals(listOf(Vote(13, 2, Vote.UserOpinion.LIKE), Vote(12, 2, null)), shown.takeLast(2))
        // Only the signed-in votes report results, and both report true.
        assertEquals(listOf(true, true), results)
    }

    /** A signed-in user's session: the test plays the phone that approves the TV's code. */
    private fun userTokens(): TokenRepository {
        // The TV side: ask for a code, and later trade it for a token once it is approved.
        val service = retrofit().create(DeviceAuthService::class.java)
        val code = service.getCode().blockingGet().code
        // The phone side: this approval goes straight to the server with a plain OkHttp client,
        // outside the app's code.
        val approval = Request.Builder().url(server.baseUrl() + "device-auth/approve")
            .post("""{"code":"$code","email":"anna@example.com","password":"anna-secret"}""".toRequestBody("application/json".toMediaType()))
            .build()
        // The response is closed so its connection is released; only the side effect matters.
        OkHttpClient().newCall(approval).execute().close()
        val token = service.requestToken(mapOf("code" to code)).blockingGet().accessToken
        // Only getToken is replaced; everything else is delegated to the guest tokens.
        return object : TokenRepository by guestTokens {
            override fun getToken(): Single<String> = Single.just(token)
        }
    }

    /**
     * handleList replaces the recorded items with the latest list, while scrollToPosition appends,
     * so selected keeps every scroll in order.
     */
    private class RecordingRow<T> : ListRowHandler<T> {
        val items = mutableListOf<T>()
        val selected = mutableListOf<Int>()
        override fun handleList(list: List<T>) = Completable.fromAction {
            items.clear()
            items += list
        }
        override fun scrollToPosition(index: Int) = Completable.fromAction { selected += index }
    }

    /**
     * This is a dynamic proxy for an interface T whose every call, including toString, equals and
     * hashCode, throws UnsupportedOperationException with the method's name.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T
}
