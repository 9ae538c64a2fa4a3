/*
 * Loads search results for one term and scope page by page and turns them into screen state and
 * navigation events. The first page is requested at construction, and each `onLoadMore` call
 * requests the next page and appends its items to what is already held. `state` maps the
 * accumulated category into content after an initial `Loading`. `onItemClicked` picks an event by
 * item type and publishes it on `events`. `onCleared` disposes the shared page subscription.
 */
package tv.gardalix.androidtv.features.search.details

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import lv.shortcut.data.search.SearchRepository
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.search.CreateSearchCategoryItemAction
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Event
import lv.shortcut.model.SearchCategory

import timber.log.Timber

class SearchCategoryDetailsViewModel @Inject constructor(
    private val searchTerm: String,
    private val searchScope: SearchCategory.Scope,
    private val searchRepository: SearchRepository,
    private val createCategoryItemAction: CreateSearchCategoryItemAction,
    getCategorySizeQuery: GetCategorySizeQuery
) : ViewModel() {

    /**
     * Computed once at construction and used as the page size for every request, including the
     * first.
     */
    private val itemsPerPage = getCategorySizeQuery()
    private val disposables = CompositeDisposable()
    private val pageLoads = PublishSubject.create<Unit>()

    // Each load-more request fetches the next page; pages are accumulated into one category.
    private val categoryData =
        searchRepository.scopedSearch(searchTerm, searchScope, 0, itemsPerPage)
            .flatMapObservable { category ->
                val otherPages = pageLoads
                    .scan(category.page) { page, _ -> page + 1 }
                    .skip(1)
                    .concatMapSingle { searchRepository.scopedSearch(searchTerm, searchScope, it, itemsPerPage) }
                // The first page is emitted as is, and each later page replaces it with that
                // page's fields but the items joined so far; e.g. pages 0, 1, 2 of 20 items yield
                // 20, 40, then 60 items. A load-more signal sent before the first page arrives is
                // not observed and has no effect.
                return@flatMapObservable Observable.just(category)
                    .concatWith(otherPages)
                    .scan { previous, next ->
                        next.copy(items = previous.items + next.items)
                    }
            }
            .replay(1)
            .autoConnect(1) { disposables.add(it) }

    companion object {
        private const val TAG = "CategoryDetailsViewModel"
    }

    /**
     * The explicit type argument widens `Content` to the sealed state type so `Loading` can be
     * prepended. `refCount` may drop its subscription, but `categoryData` stays cached, so
     * resubscribing shows `Loading` followed by the current content.
     */
    val state: Observable<SearchCategoryDetailsState> = categoryData.map<SearchCategoryDetailsState> {
        val items = createCategoryItemAction(it)
        SearchCategoryDetailsState.Content(
            title = it.title,
            items = items.items
        )
    }
        .startWith(SearchCategoryDetailsState.Loading)
        .replay(1)
        .refCount()

    private val _events = PublishSubject.create<SearchCategoryDetailsEvent>()
    val events: Observable<SearchCategoryDetailsEvent> = _events

    fun onItemClicked(item: Any) {
        val event = when (item) {
            is VodListItem.MovieItem -> {
                SearchCategoryDetailsEvent.OpenVod(VodInput.Movie(item.id))
            }
            is VodListItem.SeriesItem -> {
                SearchCategoryDetailsEvent.OpenVod(VodInput.Series(item.id))
            }
            is EventListItem -> {
                // Past events without an archive, and any event without a channel id, produce no
                // event. Events that are neither past nor future open live playback of the channel
                // with no event id.
                when (item.status) {
                    Event.Status.PAST -> {
                        if (item.hasArchive) {
                            item.channelId?.let { SearchCategoryDetailsEvent.OpenArchivePlayback(PlaybackParams.TvIdParams(it, item.id)) }
                        } else {
                            null
                        }
                    }
                    Event.Status.FUTURE -> {
                        item.channelId?.let { SearchCategoryDetailsEvent.StartEventActivity(item.id, it) }
                    }
                    else -> {
                        item.channelId?.let { SearchCategoryDetailsEvent.OpenLivePlayback(PlaybackParams.TvIdParams(it, null)) }
                    }
                }
            }
            is ChannelListItem -> {
                SearchCategoryDetailsEvent.OpenEpgForChannel(item.id)
            }
            else -> {
                Timber.tag(TAG).i("Unknown item type: ${item::class.simpleName}")
                null
            }
        }
        if (event != null) {
            _events.onNext(event)
        }
    }

    /**
     * The page fetch runs only if `state` has been subscribed.
     */
    fun onLoadMore() {
        pageLoads.onNext(Unit)
    }

    /**
     * Disposes the `categoryData` connection that `autoConnect` registered.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
