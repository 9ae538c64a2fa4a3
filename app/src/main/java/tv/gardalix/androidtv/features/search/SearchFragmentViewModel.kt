/*
 * Runs text searches for the search screen and turns the results into Leanback rows. search trims
 * the query and starts a request; the repository result is mapped to CategoryItems, empty
 * categories are dropped, and viewStateSubject emits Loading and then either Loaded rows or Error.
 * searchResults keeps the raw categories aligned with those rows, so a click on a loader item can
 * map its row position back to a category. Clicks become ViewAction values on a second subject
 * that the screen observes for navigation.
 */
package tv.gardalix.androidtv.features.search

import android.content.Context

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import lv.shortcut.billing.v2.UnknownException
import lv.shortcut.data.search.SearchRepository
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.search.CreateSearchCategoryItemAction
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Event
import lv.shortcut.model.LoaderItem
import lv.shortcut.model.SearchCategory
import lv.shortcut.state.ViewState

import timber.log.Timber

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector

class SearchFragmentViewModel @Inject constructor(
        private val searchRepository: SearchRepository,
        @ApplicationContext private val context: Context,
        private val createCategoryItemAction: CreateSearchCategoryItemAction,
        getCategorySizeQuery: GetCategorySizeQuery
) : ViewModel() {

    /**
     * A PublishSubject, so an observer receives only the states emitted after it subscribes.
     */
    internal val viewStateSubject = PublishSubject.create<ViewState>()
    /**
     * Holds the pending or running request; it is replaced on each search and disposed when the
     * request succeeds or fails, or when the ViewModel is cleared.
     */
    internal var searchDisposable: Disposable? = null

    private val contentActionSubject = PublishSubject.create<ViewAction>()
    private var searchQuery: String? = null
    /**
     * Holds the non-empty categories in the order they are returned, and is indexed by row
     * position when a loader item is clicked.
     */
    @Volatile
    private var searchResults = mutableListOf<SearchCategory>()
    /**
     * Read once at construction and passed to every search as the page size.
     */
    private val itemsPerPage: Int = getCategorySizeQuery()

    fun getViewState(): Observable<ViewState> = viewStateSubject

    fun getContentAction(): Observable<ViewAction> = contentActionSubject

    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
    }

    fun search(query: String?): Boolean {
        query ?: return false
        // Trims all characters up to and including space from both ends, so "  news " becomes
        // "news"; a null, empty or whitespace-only query returns false and starts nothing.
        val sanitizedQuery = query.trim { it <= ' ' }
        return if (sanitizedQuery.isNotBlank()) {
            Timber.d("search $query")
            invokeSearch(sanitizedQuery)
            // Stored after the request starts; it is read later by the empty-result header and by
            // category navigation.
            searchQuery = sanitizedQuery
            true
        } else false
    }

    fun onItemClicked(item: Any?, position: Int?) {
        Timber.d("onItemClicked ${item?.javaClass?.simpleName}")
        when (item) {
            is VodListItem -> contentActionSubject.onNext(ViewAction.StartVodActivity(item))
            is EventListItem -> {
                // Past events open archive playback only when an archive exists, future events
                // open the event screen, and any other status plays the channel live; an event
                // with no channelId does nothing.
                when (item.status) {
                    Event.Status.PAST -> {
                        if (item.hasArchive) {
                            item.channelId?.let {
                                contentActionSubject.onNext(ViewAction.OpenArchivePlayback(PlaybackParams.TvIdParams(it, item.id)))
                            }
                        }
                    }
                    Event.Status.FUTURE -> {
                        item.channelId?.let {
                            contentActionSubject.onNext(ViewAction.StartEventActivity(item.id, it))
                        }
                    }
                    else -> {
                        item.channelId?.let {
                            contentActionSubject.onNext(ViewAction.OpenLivePlayback(PlaybackParams.TvIdParams(it, null)))
                        }
                    }
                }
            }
            is ChannelListItem -> {
                contentActionSubject.onNext(ViewAction.OpenLivePlayback(PlaybackParams.TvIdParams(item.id, null)))
            }
            is LoaderItem -> onOpenCategoryClicked(position)
        }
    }

    // Private functions

    private fun invokeSearch(query: String) {
        viewStateSubject.onNext(ViewState.Loading)
        // Disposing the previous request first means only the latest query can emit results.
        searchDisposable?.dispose()
        // delaySubscription keeps the repository from being subscribed for 500 ms, so a new query
        // within that window disposes the pending one before it subscribes.
        searchDisposable = searchRepository.search(query, itemsPerPage)
                .map {
                    // Replaced only when a response arrives, and it keeps only categories that
                    // get a row.
                    val categoryItems = it.map { category -> createCategoryItemAction(category) }
                    searchResults = it.filterIndexed { index, _ -> categoryItems[index].items.isNotEmpty() }.toMutableList()
                    categoryItems
                }
                .delaySubscription(SEARCH_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeBy(
                        onSuccess = { categories ->
                            sanitizeSearchResult(categories)
                            searchDisposable?.dispose()
                        },
                        onError = {
                            Timber.w(it, "Error getting search results for query \"$query\"")
                            viewStateSubject.onNext(ViewState.Error(UnknownException()))
                            searchDisposable?.dispose()
                        }
                )
    }

    private fun sanitizeSearchResult(categories: List<CategoryItem>) {
        // Filters by the same rule as searchResults, so row i here matches searchResults[i].
        val nonEmptyItems = categories.filter { it.items.isNotEmpty() }

        val rows: List<ListRow> = nonEmptyItems.map {
            val headerItem = HeaderItem(it.title)

            val presenterSelector = MediaObjectPresenterSelector()
            val listRowAdapter = ArrayObjectAdapter(presenterSelector)
            listRowAdapter.addAll(0, it.items)
            ListRow(headerItem, listRowAdapter)
        }
        if (rows.isNotEmpty()) {
            viewStateSubject.onNext(ViewState.Loaded(rows))
        } else {
            // If there's no data, add one row with empty adapter so we can successfully enable row selection events.
            val headerItem = HeaderItem("${context.getStringWithAppLocale(R.string.search_empty_title)} \"$searchQuery\"")
            val listRowAdapter = ArrayObjectAdapter()
            viewStateSubject.onNext(ViewState.Loaded(listOf(ListRow(headerItem, listRowAdapter))))
        }
    }

    private fun onOpenCategoryClicked(rowPosition: Int?) {
        rowPosition ?: return
        // Row position indexes the filtered list: if the response has categories A (empty), B and
        // C, the rows are B and C, and a loader in row 1 opens C.
        val searchCategory = searchResults[rowPosition]
        // A query that was never set is passed as an empty string.
        contentActionSubject.onNext(ViewAction.StartCategoryMoreActivity(searchCategory, searchQuery
                ?: ""))
    }

    companion object {

        /**
         * Delay in milliseconds before a search request is subscribed.
         */
        const val SEARCH_DELAY_MILLIS = 500L
    }
}
