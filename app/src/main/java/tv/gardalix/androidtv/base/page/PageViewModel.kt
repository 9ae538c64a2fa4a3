/*
 * Drives one content-library page: once a connection is available it loads the first batch of
 * categories for the configured page and loads it again on every login-state emission or change of
 * current profile. It merges further batches requested through loadNextPage and publishes the
 * combined category rows plus banner items as PageState. Clicks on banners, categories and items
 * become PageEvent navigation events, some after analytics tracking or an event lookup.
 * currentPageIndex is shared by the first-page and load-more pipelines: both overwrite it with the
 * latest response's nextIndex, and an empty value stops further loads.
 */
package tv.gardalix.androidtv.base.page

import androidx.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.banner.BannerRepository
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import lv.shortcut.data.contentlibrary.ContentLibraryPlatform
import lv.shortcut.data.contentlibrary.ContentLibraryRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery
import lv.shortcut.features.contentlibrary.model.CategoryBaseItem
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.contentlibrary.model.MyContent
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Banner
import lv.shortcut.model.Channel
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.ContentLibraryResponse
import lv.shortcut.model.Event
import lv.shortcut.model.Vod
import timber.log.Timber
import tv.gardalix.androidtv.analytics.trackOpenMore
import tv.gardalix.androidtv.analytics.tryTrackingBannerSelection
import tv.gardalix.androidtv.analytics.tryTrackingContentSelection

/**
 * Holds one page's row state for its whole lifetime; itemsPerPage and page are fixed at
 * construction, so every request made here uses the same page and item count.
 */
class PageViewModel @Inject constructor(
    private val contentLibraryRepository: ContentLibraryRepository,
    private val contentLibraryCategoryCache: ContentLibraryCategoryCache,
    private val createBannerItemsCollection: CreateBannerItemsCollectionAction,
    private val connectivityNotifier: ConnectivityNotifier,
    private val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    private val eventRepository: EventRepository,
    private val createCategoriesItemsAction: CreateCategoriesItemsAction,
    private val page: ContentLibraryCollectionPage,
    getCategorySizeQuery: GetCategorySizeQuery,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    companion object {
        /**
         * Later batches always request this many categories, whatever the login state; only the
         * first batch uses the logged-out size.
         */
        private const val CATEGORIES_PER_PAGE = 5
        private const val CATEGORIES_PER_PAGE_LOGGED_OUT = 10
    }

    /**
     * Cached banner rows, filled by the first successful START-page fetch and reused afterwards;
     * also used to shift row positions when a banner row is shown.
     */
    private var banners: List<BannerItem> = listOf()

    /**
     * Last built row items, excluding banners, in display order; onOpenCategoryClicked indexes
     * into it.
     */
    private var categories: List<CategoryBaseItem> = listOf()

    /**
     * Evaluated once, so a later change in the query's result does not affect requests from this
     * instance.
     */
    private val itemsPerPage = getCategorySizeQuery()

    /**
     * Events sent while nothing is subscribed are not replayed.
     */
    private val _events = PublishSubject.create<PageEvent>()
    /**
     * A new subscriber immediately receives the latest state, starting with Loading.
     */
    private val _state = BehaviorSubject.createDefault<PageState>(PageState.Loading)

    private val disposables = CompositeDisposable()
    /**
     * Carries the index a caller wants fetched next.
     */
    private val pageLoads = PublishSubject.create<Int>()
    /**
     * Carries each extra batch, which the first-page pipeline folds into the categories already
     * loaded.
     */
    private val pageChanges = PublishSubject.create<ContentLibraryResponse>()

    val state: Observable<PageState> = _state
    val events: Observable<PageEvent> = _events

    /**
     * Index of the next batch to request; empty once a response had no nextIndex, meaning the last
     * batch was reached.
     */
    private var currentPageIndex: Optional<Int> = Optional.of(0)

    /**
     * Both pipelines subscribe here, so the subjects already have subscribers before any public
     * method can push to them.
     */
    init {
        observeCategories()
        observePageLoadMore()
    }

    override fun onCleared() {
        super.onCleared()
        // Also drops pending banner event lookups, since those subscriptions are added to the same
        // container.
        disposables.dispose()
    }

    /**
     * Repeated calls for the same index are harmless: the load-more pipeline handles them one at a
     * time and skips any whose index has already moved on.
     */
    fun loadNextPage() {
        currentPageIndex.getOrNull()?.let {
            pageLoads.onNext(it)
        }
    }

    /**
     * Only VOD, TV_CHANNEL and EPG banners with a non-blank content id produce navigation; other
     * content types emit nothing.
     */
    fun onBannerItemClicked(item: BannerItem) {
        tryTrackingBannerSelection(page, item)
        val id = item.contentId
        when {
            // Missing, empty or whitespace-only ids are reported as an event instead of being
            // opened.
            id.isNullOrEmpty() || id.isBlank() -> _events.onNext(PageEvent.NoBannerContentId)

            item.contentType == Banner.ActionType.VOD -> {
                val contentId = Vod.Id(id)
                val event = PageEvent.OpenVodDetails(VodInput.Unknown(contentId))
                _events.onNext(event)
            }

            item.contentType == Banner.ActionType.TV_CHANNEL -> {
                val contentId = Channel.Id(id)
                val event = PageEvent.OpenLiveStream(PlaybackParams.TvIdParams(contentId, null))
                _events.onNext(event)
            }

            item.contentType == Banner.ActionType.EPG -> {
                // Asynchronous lookup; on failure only a warning is logged and no event is
                // emitted.
                eventRepository
                    .getEvent(id)
                    .subscribeBy(
                        onError = { Timber.w(it, "Error getting event from banner") },
                        onSuccess = { event ->
                            val pageEvent = when (event.eventState) {
                                // A live event opens the channel stream at that event.
                                Event.Status.LIVE -> PageEvent.OpenLiveStream(
                                    params = PlaybackParams.TvIdParams(event.channelId, event.id)
                                )
                                // A finished event opens the archive playback for that channel and
                                // event.
                                Event.Status.PAST -> PageEvent.OpenArchiveStream(
                                    params = PlaybackParams.TvIdParams(event.channelId, event.id)
                                )
                                // A future event cannot be played yet, so its details screen is
                                // opened.
                                Event.Status.FUTURE -> PageEvent.OpenEventDetails(
                                    channelId = event.channelId.value,
                                    eventId = event.id
                                )
                            }
                            _events.onNext(pageEvent)
                        }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * Maps each my-content entry to its view; Profiles is matched by type rather than as a single
     * object.
     */
    fun onMyContentItemClicked(item: MyContent) {
        val event = when (item) {
            MyContent.ContinueWatching -> PageEvent.OpenContinueWatchingView
            MyContent.Favourites -> PageEvent.OpenFavouritesView
            is MyContent.Profiles -> PageEvent.OpenProfileSelectionView
        }
        _events.onNext(event)
    }

    /**
     * Tracking happens before navigation for every item, including types openClickedItem ignores.
     */
    fun onContentItemClicked(item: Any) {
        tryTrackingContentSelection(page, item)
        openClickedItem(item)
    }

    /**
     * Row positions count the banner row; with banners shown, rowPosition 3 maps to categories[2].
     * Rows that are out of range or not CategoryItem produce no event.
     */
    fun onOpenCategoryClicked(rowPosition: Int) {
        val categoryPosition = rowPosition.getProperCategoryPosition()
        val categoryItem = categories.getOrNull(categoryPosition) as? CategoryItem
        val category = categoryItem?.category

        if (category != null) {
            trackOpenMore(page, category)
            // The category is stored in the shared cache before the event is emitted.
            contentLibraryCategoryCache.setCategory(category)

            val categoryId = category.id
            val event = PageEvent.OpenCategoryView(
                categoryId = categoryId,
                isEpgCategory = category.isEpgCategory(),
                seed = category.seed
            )
            _events.onNext(event)
        }
    }


    /**
     * Outdated first-page requests and row builds are cancelled by the switchMapMaybe steps, and
     * failures are logged and swallowed so the stream keeps running.
     */
    private fun observeCategories() {
        val awaitConnection = connectivityNotifier.awaitConnection()
        val isLoggedInObs = userRepository.isLoggedInObs()
        val currentProfileObs = profileRepository.observeOptionalCurrentProfileId().distinctUntilChanged()
        val isLoggedInWithCurrentProfileId = Observables.combineLatest(isLoggedInObs, currentProfileObs)

        // Nothing is requested until awaitConnection completes.
        awaitConnection
            .andThen(
                isLoggedInWithCurrentProfileId
                    .switchMapMaybe { (isLoggedIn, _) ->
                        contentLibraryRepository.getContentLibraryCollection(
                            platform = ContentLibraryPlatform.TV,
                            page = page,
                            index = 0,
                            categoriesPerPage = if (isLoggedIn) CATEGORIES_PER_PAGE else CATEGORIES_PER_PAGE_LOGGED_OUT,
                            itemsPerPage = itemsPerPage
                        )
                            .toMaybe()
                            .doOnError { Timber.w(it, "Error loading page") }
                            .onErrorComplete()
                    }
            )
            .doOnNext { response ->
                currentPageIndex = Optional.ofNullable(response.nextIndex)
            }
            .flatMap { response ->
                // Append categories of each further loaded page to the ones already shown
                pageChanges.scan(response) { a, b ->
                    b.copy(categories = a.categories + b.categories)
                }
            }
            .map {
                // LATVIAN_GAS categories are kept even with no items; any other empty category is
                // dropped before rows are built.
                val categories = it.categories.filter { category ->
                    category.type == ContentLibraryCategory.Type.LATVIAN_GAS || category.items.isNotEmpty()
                }
                // More pages exist exactly while the latest merged response still has a nextIndex;
                // e.g. a first batch [A, B] with nextIndex 5 followed by a batch [C] with no
                // nextIndex yields [A, B, C] and false.
                categories to (it.nextIndex != null)
            }
            .switchMapMaybe { (categories, hasNextPage) ->
                Singles.zip(
                    createCategoriesItemsAction(categories, hasNextPage),
                    getBannerItems()
                )
                    .toMaybe()
                    .doOnError { Timber.w(it, "Error creating page items") }
                    .onErrorComplete()
            }
            .map { (categories, bannerItems) ->
                this.categories = categories
                // The field is updated before the state is emitted, so a click handled after this
                // emission maps against the rows being shown.
                PageState.Loaded(categories, bannerItems)
            }
            .subscribeBy(
                onError = { Timber.w(it, "Error observing page load more") },
                onNext = { _state.onNext(it) }
            )
            .addTo(disposables)
    }

    /**
     * concatMapMaybe runs load requests strictly one after another, so each check below sees the
     * index left by the previous response.
     */
    private fun observePageLoadMore() {
        pageLoads
            .concatMapMaybe { index ->
                // A request for an index that is no longer the next one to fetch is skipped.
                if (currentPageIndex.getOrNull() != index) {
                    // E.g. two quick calls both push 5; the first fetch sets the index to 10, so
                    // the second 5 is skipped instead of loading the same batch twice.
                    Maybe.empty<ContentLibraryResponse>()
                } else {
                    // A failed fetch completes empty, so the index is unchanged and the same batch
                    // can be requested again.
                    contentLibraryRepository.getContentLibraryCollection(
                        platform = ContentLibraryPlatform.TV,
                        page = page,
                        index = index,
                        categoriesPerPage = CATEGORIES_PER_PAGE,
                        itemsPerPage = itemsPerPage,
                    )
                        .toMaybe()
                        .doOnError { Timber.w(it, "Error observing page load more") }
                        .onErrorComplete()
                }
            }
            .subscribeBy(
                onError = { Timber.w(it, "Error observing page load more") },
                onNext = { response ->
                    currentPageIndex = Optional.ofNullable(response.nextIndex)
                    pageChanges.onNext(response)
                }
            )
            .addTo(disposables)
    }

    /**
     * Only the START page has banners. An empty result is never cached, so it is fetched again on
     * the next row build.
     */
    private fun getBannerItems(): Single<List<BannerItem>> {
        return if (banners.isNotEmpty()) {
            Single.just(banners)
        } else {
            when (page) {
                ContentLibraryCollectionPage.START -> createBannerItemsCollection(BannerRepository.Context.TV)
                    .map { it.bannerItems }
                    .doOnSuccess { banners = it }
                else -> Single.just(emptyList())
            }
        }
    }

    // The banner row, when present, takes the first row position
    private fun Int.getProperCategoryPosition(): Int {
        // E.g. with banners cached, row 1 is category index 0; without banners, row 1 is index 1.
        val bannerRowCount = if (banners.isEmpty()) 0 else 1
        return this - bannerRowCount
    }

    /**
     * The three EPG types are EPG categories by type; any other category counts as one when its
     * first item is an Epg item.
     */
    private fun ContentLibraryCategory.isEpgCategory() = when (type) {
        ContentLibraryCategory.Type.FAVOURITES_EPG,
        ContentLibraryCategory.Type.CONTINUE_EPG,
        ContentLibraryCategory.Type.EPG -> true
        else -> items.first() is ContentLibraryCategoryItem.Epg
    }

    /**
     * Event items without a channel id and item types not listed here produce no event.
     */
    private fun openClickedItem(item: Any) {
        val event = when (item) {
            is EventListItem -> item.channelId?.let {
                PageEvent.OpenArchiveStream(PlaybackParams.TvIdParams(it, item.id))
            }
            is VodListItem.MovieItem -> PageEvent.OpenVodDetails(VodInput.Movie(item.id))
            is VodListItem.SeriesItem -> PageEvent.OpenVodDetails(VodInput.Series(item.id))
            is ChannelListItem -> if (page == ContentLibraryCollectionPage.ARCHIVE) {
                PageEvent.OpenOneChannelGuide(item.id.value)
            } else {
                PageEvent.OpenLiveStream(PlaybackParams.TvIdParams(item.id, null))
            }
            else -> null
        }
        // Emits only when a navigation target was found.
        event?.let { _events.onNext(it) }
    }
}
