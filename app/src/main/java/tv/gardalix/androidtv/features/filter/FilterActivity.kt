/*
 * Shows a filter screen with a row of filter actions above a six-column results grid, driven by
 * FilterViewModel. User input goes from the filter row, the grid and the loader card to view model
 * calls: onFilterClicked, onClearFiltersClicked, onItemClicked and onLoadMore. Five Rx streams
 * bring states and events back, and they update adapters, visibility and navigation on the main
 * thread. A filter action's position in filtersAdapter doubles as the filter index the view model
 * receives. Subscriptions start in onCreate and are cleared in onDestroy.
 */
package tv.gardalix.androidtv.features.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.FilterDefinition
import lv.shortcut.model.LoaderItem
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.analytics.trackContentSelection
import tv.gardalix.androidtv.base.BaseActivity
import tv.gardalix.androidtv.databinding.ActivityFilterBinding
import tv.gardalix.androidtv.presenter.ActionPresenter
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.LoaderItemCardPresenter
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector

class FilterActivity : BaseActivity(), TrackableScreen {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val analyticsScreen: Screen = Screen.SEARCH_FILTER

    private lateinit var binding: ActivityFilterBinding

    private lateinit var filtersAdapter: ArrayObjectAdapter
    private val mediaObjectPresenterSelector = MediaObjectPresenterSelector(true)
    /**
     * Results pick their presenter through the shared selector, and onCreate takes the loader card
     * presenter from that same selector.
     */
    private val resultsAdapter = ArrayObjectAdapter(mediaObjectPresenterSelector)
    private val diffCallback = DiffUtilCallback()
    private val filtersPresenter = ActionPresenter()
    private val resultsGridPresenter = VerticalGridPresenter()
    private lateinit var resultsGridViewHolder: VerticalGridPresenter.ViewHolder

    private val disposables = CompositeDisposable()
    private val navigator = FilterNavigator(this)

    /**
     * Used only to look up the loader card presenter from the selector.
     */
    private val loaderItem = LoaderItem()

    /**
     * Saved in the instance state so onFilterViewOpened runs once per screen session, not again
     * when the activity is recreated.
     */
    private var isFirstTime: Boolean = true

    private lateinit var clearAction: Action

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val viewModel: FilterViewModel by viewModels { viewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the first read of viewModel, because the lazy viewModels
        // delegate reads viewModelProviderFactory.
        Application.tvAppComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The click handler recognises this action by comparing against this instance, not by its
        // id.
        clearAction = Action(100, getStringWithAppLocale(R.string.filter_clear))

        binding.titleView.text = getStringWithAppLocale(R.string.filter_title)

        // Binding the loader card requests the next page of results
        val loaderCardPresenter = mediaObjectPresenterSelector.getPresenter(loaderItem) as LoaderItemCardPresenter
        loaderCardPresenter.onBind = {
            viewModel.onLoadMore()
        }

        setUpResultsGrid()
        setUpFiltersRow()
        setUpObserving()

        // A null bundle or a missing key both count as a first opening.
        isFirstTime = savedInstanceState?.getBoolean(FIRST_TIME, true) ?: true
        if (isFirstTime) {
            viewModel.onFilterViewOpened()
            isFirstTime = false
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FIRST_TIME, isFirstTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun setUpResultsGrid() {
        // This column count also sets the first-row check in the selection listener below.
        resultsGridPresenter.numberOfColumns = 6

        // The presenter is driven by hand: create one view holder, put its grid into the
        // container, and bind it once to resultsAdapter. Later content changes arrive only through
        // resultsAdapter.
        resultsGridViewHolder = resultsGridPresenter.onCreateViewHolder(binding.resultsGrid)
        binding.resultsGrid.addView(resultsGridViewHolder.gridView)
        resultsGridPresenter.onBindViewHolder(resultsGridViewHolder, resultsAdapter)

        resultsGridPresenter.onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ -> onResultItemClicked(item) }
        resultsGridPresenter.onItemViewSelectedListener = OnItemViewSelectedListener { _, item, _, _ ->

            // The title is only shown while an item in the first grid row is selected
            val index = resultsAdapter.indexOf(item)
            // With six columns, index 4 shows the title and index 6 hides it. An item not found in
            // the adapter gives -1, which also hides it.
            val isFirstRow = index in 0 until resultsGridPresenter.numberOfColumns
            binding.titleView.visibility = if (isFirstRow) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    private fun setUpFiltersRow() {

        filtersAdapter = ArrayObjectAdapter(filtersPresenter)

        // The clear check comes first because clearAction also has a valid index, the last one. An
        // action no longer in the adapter gives -1 and is ignored.
        val adapter = ActionItemBridgeAdapter(filtersAdapter) { action ->

            val index = filtersAdapter.indexOf(action)
            when {
                action == clearAction -> viewModel.onClearFiltersClicked()
                index >= 0 -> viewModel.onFilterClicked(index)
            }
        }

        binding.filterRow.adapter = adapter
    }

    private fun setUpObserving() {

        // Each handler touches views or adapters, so every stream is moved to the main thread
        // before subscribing.
        val filterDisposable = viewModel.filterState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFilterStateChanged(it) }

        val resultViewDisposable = viewModel.resultViewState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onResultViewStateChanged(it) }

        val resultsContentDisposable = viewModel.resultContentState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onResultContentStateChanged(it) }

        val resultLoadingDisposable = viewModel.resultLoadingState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onResultLoadingStateChanged(it) }

        val eventDisposable = viewModel.eventState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEventReceived(it) }

        // All five subscriptions share one container, which onDestroy clears together.
        disposables.add(filterDisposable)
        disposables.add(resultViewDisposable)
        disposables.add(resultsContentDisposable)
        disposables.add(resultLoadingDisposable)
        disposables.add(eventDisposable)

    }

    private fun onFilterStateChanged(filterState: FilterState) {
        when (filterState) {
            is FilterState.Loaded -> onFiltersLoaded(filterState)
            // While loading, the filter row keeps whatever it showed before.
            FilterState.Loading -> Unit
        }
    }

    private fun onFiltersLoaded(filterState: FilterState.Loaded) {

        // Each filter reads its selections at its own position, so filters and selections are
        // expected to line up index by index.
        val items = filterState.filters.mapIndexed { index, filter ->
            val selection = filterState.selections[index]
            createActionFromFilter(filter, index, selection)
        }

        // With three filters, the actions fill positions 0 to 2 and clear sits at 3. The notified
        // range then covers all four items.
        filtersAdapter.clear()
        filtersAdapter.addAll(0, items)
        filtersAdapter.add(clearAction)
        filtersAdapter.notifyArrayItemRangeChanged(0, filtersAdapter.size())
    }

    /**
     * Default and NoResults share the text group and differ only in its strings. INVISIBLE hides a
     * view but keeps its layout space, unlike GONE.
     */
    private fun onResultViewStateChanged(state: ResultViewState) {
        when (state) {
            is ResultViewState.Default -> {
                binding.resultsGrid.visibility = INVISIBLE
                binding.resultsGroup.visibility = VISIBLE
                binding.resultsTitle.text = getStringWithAppLocale(R.string.filter_title)
                binding.resultsDescription.text = getStringWithAppLocale(R.string.androidtv_filter_description)
            }
            is ResultViewState.Results -> {
                binding.resultsGrid.visibility = VISIBLE
                binding.resultsGroup.visibility = INVISIBLE
            }
            is ResultViewState.NoResults -> {
                binding.resultsGrid.visibility = INVISIBLE
                binding.resultsGroup.visibility = VISIBLE
                binding.resultsTitle.text = getStringWithAppLocale(R.string.filter_empty_title)
                binding.resultsDescription.text = getStringWithAppLocale(R.string.filter_empty_description)
            }
        }
    }

    private fun onResultContentStateChanged(state: ResultContentState) {
        setResults(state.results)
    }

    private fun onResultLoadingStateChanged(state: ResultLoadingState) {
        when (state) {
            ResultLoadingState.Loaded -> binding.progressBar.visibility = GONE
            ResultLoadingState.Loading -> binding.progressBar.visibility = VISIBLE
        }
    }

    private fun onEventReceived(event: FilterEvent) {
        when (event) {
            is FilterEvent.RefreshFilter -> refreshAction(event)
            is FilterEvent.OpenMovie -> navigator.openMovieDetailsView(event.input)
            is FilterEvent.OpenFilterSelectionView -> navigator.openFilterSelectionView(event.position)
        }
    }

    /**
     * The event position must match the filter's slot in filtersAdapter. Positions stay below the
     * filter count, so clearAction at the end is never replaced.
     */
    private fun refreshAction(event: FilterEvent.RefreshFilter) {
        val action = createActionFromFilter(event.filter, event.position, event.selections)
        filtersAdapter.replace(event.position, action)
        filtersAdapter.notifyArrayItemRangeChanged(event.position, 1)
    }

    private fun createActionFromFilter(
        filter: FilterDefinition,
        index: Int,
        selections: List<Boolean>
    ): Action {
        // The id is the filter's index. The selected icon appears only when at least one of the
        // filter's options is true; otherwise the action is left without an icon.
        val action = Action(index.toLong(), filter.localized)

        val hasSelections = selections.any { it }
        if (hasSelections) {
            action.icon = ContextCompat.getDrawable(this, R.drawable.ic_filter_selected)
        }

        return action
    }

    private fun onResultItemClicked(item: Any) {
        // Called before the lookup, so tracking receives the clicked item itself.
        trackContentSelection(item)

        // The view model finds the item by its position in the grid, so the adapter and the view
        // model's result list must stay in the same order.
        val index = resultsAdapter.indexOf(item)
        viewModel.onItemClicked(index)
    }

    private fun setResults(results: List<Any>) {
        // Passing the diff callback makes the adapter dispatch item-level changes between the old
        // and new lists instead of replacing everything.
        resultsAdapter.setItems(results, diffCallback)
    }

    companion object {

        private const val FIRST_TIME = "FIRST_TIME"

        /**
         * The intent carries no extras; the screen gets all its content from the view model.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, FilterActivity::class.java)
        }
    }

}
