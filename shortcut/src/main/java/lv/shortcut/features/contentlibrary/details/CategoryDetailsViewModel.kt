package lv.shortcut.features.contentlibrary.details

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache
import lv.shortcut.data.contentlibrary.ContentLibraryRepository
import lv.shortcut.domain.RETRY_DELAY_SECONDS
import lv.shortcut.features.channel.model.ChannelItem
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.Event
import timber.log.Timber

/**
 * A whole category in a grid, a page of items at a time: it starts from what the page's row showed
 * (the cache, holding its first page) when it has it, and a "more" tile at the end loads the next page.
 */
class CategoryDetailsViewModel @Inject constructor(
    private val categoryId: String,
    private val seed: Long?,
    private val contentLibraryRepository: ContentLibraryRepository,
    cache: ContentLibraryCategoryCache,
    private val createCategoryItemAction: lv.shortcut.features.contentlibrary.CreateCategoryItemAction,
    getCategorySizeQuery: lv.shortcut.features.contentlibrary.GetCategorySizeQuery,
) : ViewModel() {

    private val pageSize = getCategorySizeQuery()
    private val disposables = CompositeDisposable()
    private val _state = BehaviorSubject.createDefault<CategoryDetailsState>(CategoryDetailsState.Loading)
    private val _events = PublishSubject.create<CategoryDetailsEvent>()
    private var category: ContentLibraryCategory? = cache.getCategory(categoryId)
    private var loadedPages = 0
    private var loading = false

    val state: Observable<CategoryDetailsState> = _state
    val events: Observable<CategoryDetailsEvent> = _events

    init {
        // The page's row asked for the same page size, so it holds the first page.
        val cached = category
        if (cached != null) {
            loadedPages = 1
            show(cached)
        } else {
            onLoadMore()
        }
    }

    /** Loads the next page, unless one is loading or the category has no more. */
    fun onLoadMore() {
        val current = category
        if (loading || (current != null && !current.hasMoreItems)) return
        loading = true
        contentLibraryRepository.getCategory(categoryId, seed, loadedPages, pageSize)
            .map { page -> current?.let { page.copy(items = it.items + page.items) } ?: page }
            .subscribeBy(
                onError = { error ->
                    loading = false
                    Timber.w(error, "Could not load category $categoryId")
                    // With nothing shown there is no "more" tile to ask again, so the first page is
                    // asked for again later.
                    if (current == null) {
                        Completable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribe(::onLoadMore)
                            .addTo(disposables)
                    }
                },
                onSuccess = { loaded ->
                    loading = false
                    loadedPages++
                    category = loaded
                    show(loaded)
                },
            )
            .addTo(disposables)
    }

    fun onItemClicked(item: Any) {
        val event = when (item) {
            is VodListItem.MovieItem -> CategoryDetailsEvent.OpenVod(VodInput.Movie(item.id))
            is VodListItem.SeriesItem -> CategoryDetailsEvent.OpenVod(VodInput.Series(item.id))
            is EventListItem -> item.channelId?.let { channelId ->
                if (item.status == Event.Status.PAST) {
                    CategoryDetailsEvent.OpenEpg(channelId, item.id)
                } else {
                    CategoryDetailsEvent.OpenEpgForChannel(channelId)
                }
            }
            is ChannelEventItem -> CategoryDetailsEvent.OpenEpgForChannel(item.channelId)
            is ChannelListItem -> CategoryDetailsEvent.OpenEpgForChannel(item.id)
            is ChannelItem -> CategoryDetailsEvent.OpenEpgForChannel(item.channel.id)
            else -> null
        }
        event?.let(_events::onNext)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun show(category: ContentLibraryCategory) {
        val row = createCategoryItemAction(category, asGrid = true)
        _state.onNext(CategoryDetailsState.Content(row.items, row.title))
    }
}
