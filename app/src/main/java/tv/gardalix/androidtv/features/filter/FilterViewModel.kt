/*
 * Drives a filter screen: it loads filter definitions once, keeps a per-filter, per-option grid of
 * Boolean selections, and runs a paged filtered search whenever the selection changes. Screen
 * state leaves through BehaviorSubjects, so a new subscriber gets the latest filter list, result
 * view, content, loading and clear-button state, while navigation and refresh events go through a
 * PublishSubject that replays nothing. Option clicks toggle the grid, derive the active filters,
 * and either reset to the default view or start page 0 of a search; onLoadMore appends later pages
 * to the accumulated results. The click and paging handlers index filterDefinitions and
 * selections, so they rely on the filters having loaded first.
 */
package tv.gardalix.androidtv.features.filter

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.analytics.Analytics
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.data.filter.FilterRepository
import lv.shortcut.data.search.SearchRepository
import lv.shortcut.features.search.CreateSearchCategoryItemAction
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.FilterDefinition
import lv.shortcut.model.SearchCategory
import timber.log.Timber
import tv.gardalix.androidtv.analytics.trackOptionSelection

class FilterViewModel @Inject constructor(
    val analyticsTracker: AnalyticsTracker,
    filterRepository: FilterRepository,
    private val searchRepository: SearchRepository,
    private val createCategoryItemAction: CreateSearchCategoryItemAction
) : ViewModel() {

    private val filtersSubject: BehaviorSubject<FilterState> = BehaviorSubject.create()
    private val resultViewSubject: BehaviorSubject<ResultViewState> = BehaviorSubject.create()
    private val resultContentSubject: BehaviorSubject<ResultContentState> = BehaviorSubject.create()
    private val resultLoadingSubject: BehaviorSubject<ResultLoadingState> = BehaviorSubject.create()
    private val clearButtonSubject: BehaviorSubject<ClearButtonState> = BehaviorSubject.create()
    private val eventSubject: PublishSubject<FilterEvent> = PublishSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Set by onGetFilters; an option click, clear or load-more before the filters arrive throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterDefinitions: List<FilterDefinition>
    /**
     * Index of the last page loaded; each new search resets it to 0 and onLoadMore advances it on
     * success.
     */
    private var resultsPage: Int = 0
    /**
     * Holds the running search or load-more call so the next search or a clear can cancel it.
     */
    private var searchDisposable: Disposable? = null
    /**
     * selections[f][o] is whether option o of filter f is selected, aligned by index with
     * filterDefinitions and their options; these same list instances are handed to the view in
     * FilterState.Loaded and RefreshFilter, so toggles mutate what the view holds.
     */
    private val selections = ArrayList<ArrayList<Boolean>>()
    /**
     * Every item shown so far across pages, in the order pages arrived; onItemClicked indexes into
     * it.
     */
    private val results = ArrayList<ContentLibraryCategoryItem>()

    init {
        // Pushed before the repository call so observers see the default view and a disabled clear
        // button even if loading the filters fails.
        resultViewSubject.onNext(ResultViewState.Default)
        clearButtonSubject.onNext(ClearButtonState.Disabled)

        // Retries up to two more times; on final failure it only logs, and filterState never gets
        // a value.
        filterRepository.getFilters()
            .retry(2)
            .subscribeBy(onError = {
                Timber.e(it, "Error on getting filters")
            }, onSuccess = {
                onGetFilters(it)
            }).addTo(disposables)
    }

    val filterState: Observable<FilterState>
        get() = filtersSubject

    val resultViewState: Observable<ResultViewState>
        get() = resultViewSubject

    val resultContentState: Observable<ResultContentState>
        get() = resultContentSubject

    val resultLoadingState: Observable<ResultLoadingState>
        get() = resultLoadingSubject

    val clearButtonState: Observable<ClearButtonState>
        get() = clearButtonSubject

    val eventState: Observable<FilterEvent>
        get() = eventSubject

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun onFilterClicked(position: Int) {
        eventSubject.onNext(FilterEvent.OpenFilterSelectionView(position))
    }

    fun onFilterOptionClicked(filterPosition: Int, optionPosition: Int) {
        // Toggles the option in place in the shared list.
        val selectedFilters: ArrayList<Boolean> = selections[filterPosition]
        selectedFilters[optionPosition] = !selectedFilters[optionPosition]

        val filter = filterDefinitions[filterPosition]
        val category = filter.options[optionPosition].value
        trackOptionSelection(category, selectedFilters[optionPosition])

        // Refresh filter view
        eventSubject.onNext(FilterEvent.RefreshFilter(filter, filterPosition, selectedFilters))

        // Each active filter is a copy holding only its selected options.
        val activeFilters = getSelectedFilters()

        // With nothing selected, any running search is cancelled and the screen returns to the
        // default view.
        if (activeFilters.isEmpty()) {
            // Show default result view
            searchDisposable?.dispose()
            resultLoadingSubject.onNext(ResultLoadingState.Loaded)
            resultViewSubject.onNext(ResultViewState.Default)
            clearButtonSubject.onNext(ClearButtonState.Disabled)
        } else {
            performFilteredSearch(activeFilters)
            clearButtonSubject.onNext(ClearButtonState.Enabled)
        }
    }

    fun onFilterViewOpened() {
        // Passes NO_POSITION instead of a filter index.
        eventSubject.onNext(FilterEvent.OpenFilterSelectionView(FilterSelectionFragment.NO_POSITION))
    }

    fun onFilterSelectionClosed() {
        // Confirm filter
        Analytics.trackFilter()
    }

    private fun performFilteredSearch(activeFilters: List<FilterDefinition>) {
        resultLoadingSubject.onNext(ResultLoadingState.Loading)
        searchDisposable?.dispose()
        // Always asks for page 0 with 20 items and an empty query. Disposing the previous call
        // first keeps a late response for an older selection from overwriting these results. On
        // success, results are replaced and resultsPage reset; after retries fail, results are
        // cleared and NoResults is shown.
        searchDisposable = searchRepository.filteredSearch(activeFilters, "", 0, 20)
            .retry(2)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error on filtered search")
                    resultLoadingSubject.onNext(ResultLoadingState.Loaded)
                    results.clear()
                    resultViewSubject.onNext(ResultViewState.NoResults)
                },
                onSuccess = {
                    resultLoadingSubject.onNext(ResultLoadingState.Loaded)
                    results.clear()
                    resultsPage = 0

                    if (it.items.isNotEmpty()) {
                        resultViewSubject.onNext(ResultViewState.Results)
                        updateResultContent(it)
                    } else {
                        resultViewSubject.onNext(ResultViewState.NoResults)
                    }
                }
            ).addTo(disposables)
    }

    fun onClearFiltersClicked() {
        // Clears each filter's options in place and emits one refresh per filter, then cancels any
        // search and returns to the default state.
        selections.forEachIndexed { index, selectionList ->
            // Clear all filter selections
            selectionList.indices.forEach { selectionList[it] = false }

            // Refresh filter views
            eventSubject.onNext(
                FilterEvent.RefreshFilter(
                    filterDefinitions[index],
                    index,
                    selectionList
                )
            )
        }
        searchDisposable?.dispose()
        resultLoadingSubject.onNext(ResultLoadingState.Loaded)
        clearButtonSubject.onNext(ClearButtonState.Disabled)
        resultViewSubject.onNext(ResultViewState.Default)
    }

    fun onItemClicked(position: Int) {
        // position is taken as an index into results.
        val item = results[position]

        getVodInput(item)?.let { eventSubject.onNext(FilterEvent.OpenMovie(it)) }
    }

    /**
     * Only movies and series map to a VodInput; other item kinds give null, so the click does
     * nothing.
     */
    private fun getVodInput(vod: ContentLibraryCategoryItem): VodInput? {
        return when (vod) {
            is ContentLibraryCategoryItem.Movie -> {
                VodInput.Movie(id = vod.id, isTrailer = null)
            }
            is ContentLibraryCategoryItem.Series -> {
                VodInput.Series(seriesId = vod.id)
            }
            else -> null
        }
    }

    /**
     * Unlike the first search, this call has no retry and an error is only logged, leaving the
     * shown results as they are.
     */
    fun onLoadMore() {
        val activeFilters = getSelectedFilters()
        // Asks for the page after the last one loaded. resultsPage advances only on success, so a
        // failed page is asked for again on the next call. After the first search (page 0), this
        // requests page 1. A change of selection cancels it with the search.
        searchDisposable = searchRepository.filteredSearch(activeFilters, "", resultsPage + 1, 20)
            .subscribeBy(
                onError = { Timber.e(it, "Error on filtered search") },
                onSuccess = {
                    resultsPage++

                    if (it.items.isNotEmpty()) {
                        updateResultContent(it)
                    }
                }
            ).addTo(disposables)
    }

    private fun onGetFilters(filterDefinitions: List<FilterDefinition>) {
        this.filterDefinitions = filterDefinitions

        // Selections are built only when empty, so another delivery of filters keeps the user's
        // choices; each filter gets one false per option.
        if (selections.isEmpty()) {
            for (filter in filterDefinitions) {
                selections.add(ArrayList(filter.options.map { false }))
            }
        }

        filtersSubject.onNext(FilterState.Loaded(filterDefinitions, selections))
    }

    private fun updateResultContent(searchCategory: SearchCategory) {
        val newItems = searchCategory.items
        // The category passed on holds everything loaded so far plus the new page, e.g. 20 shown
        // and 20 new give 40; results is extended only afterwards, so this copy is built from the
        // old list.
        val updatedCategory = searchCategory.copy(items = results + newItems)

        val contentLibraryCategoryItem = createCategoryItemAction(updatedCategory)

        results.addAll(newItems)
        // The view receives the whole accumulated list each time, not only the new page.
        resultContentSubject.onNext(ResultContentState(contentLibraryCategoryItem.items))
    }

    /**
     * For filters A with three options and B with two, selections
     * [[false,true,true],[false,false]] give one entry: A holding its second and third options; B
     * is left out.
     */
    private fun getSelectedFilters() = filterDefinitions.mapIndexedNotNull { index, filter ->
        val optionSelection = selections[index]
        if (optionSelection.any { it }) {
            filter.copy(options = filter.options.filterIndexed { i, _ -> optionSelection[i] })
        } else {
            null
        }
    }
}
