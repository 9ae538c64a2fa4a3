/*
 * Shows search results for one term and scope in a vertical grid and turns clicks into navigation
 * or playback. onAttach reads the term and scope from the arguments and injects dependencies
 * through a subcomponent built with them, so injection happens before the lazily created view
 * model first reads the injected factory. Between onStart and onStop the fragment subscribes to
 * the view model's state and event streams on the main scheduler. State drives the progress bar,
 * the grid items and the title, events open movie, event or playback screens, and binding the
 * loader item asks for more results.
 */
package tv.gardalix.androidtv.features.search.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Channel
import lv.shortcut.model.SearchCategory
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.base.BaseVerticalGridSupportFragment
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector
import tv.gardalix.androidtv.ui.CustomVerticalGridPresenter
import javax.inject.Inject

class SearchCategoryDetailsFragment : BaseVerticalGridSupportFragment(), TrackableScreen {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    @Inject
    lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    @Inject
    lateinit var schedulers: SchedulerProvider

    // Media rights screens replace the whole activity content
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory }
    ) { _, f -> replace(android.R.id.content, f) }

    override val analyticsScreen: Screen = Screen.CATEGORY

    /**
     * Created lazily from the injected factory on first access, which comes from listeners and
     * observers that run after onAttach has injected.
     */
    private val viewModel: SearchCategoryDetailsViewModel by viewModels<SearchCategoryDetailsViewModel> {
        viewModelProviderFactory
    }

    private val mediaObjectPresenterSelector = MediaObjectPresenterSelector()
    private val mainAdapter = ArrayObjectAdapter(mediaObjectPresenterSelector)
    private val diffCallback = DiffUtilCallback()
    private val disposables = CompositeDisposable()

    /**
     * Stays VOD when the arguments carry no scope, since createInstance puts no scope when it is
     * given null.
     */
    private var searchScope = SearchCategory.Scope.VOD

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error throws IllegalStateException, so a fragment built without createInstance fails on
        // attach.
        val searchTerm = arguments?.getString(EXTRA_SEARCH_TERM)
            ?: error("Search term must be provided")
        // The safe cast means a missing or non-Scope value keeps the current scope (VOD) instead
        // of throwing.
        searchScope = (arguments?.getSerializable(EXTRA_SEARCH_SCOPE) as? SearchCategory.Scope) ?: searchScope
        Application.tvAppComponent.searchCategoryDetailsSubcomponentBuilder()
            .searchTerm(searchTerm)
            .searchScope(searchScope)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = mainAdapter
        // Each time the loader item is bound, the view model is asked for the next page, so
        // scrolling to the grid's end keeps loading.
        mediaObjectPresenterSelector.setOnLoaderItemBindListener { viewModel.onLoadMore() }
        // EPG results use 3 columns and every other scope uses 6, e.g. a VOD search shows 6 tiles
        // per row.
        setupVerticalGridPresenter(getColumnCount(isEpgCategory = searchScope == SearchCategory.Scope.EPG))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero delay shows the spinner as soon as loading starts rather than after the manager's
        // default delay.
        progressBarManager.setInitialDelay(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the spinner so it does not stay visible after the view is gone.
        progressBarManager.hide()
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made on every start and cleared on stop, so a restarted fragment holds
        // one subscription per stream.
        observeState()
        observeEvents()
    }

    override fun onStop() {
        // clear() disposes current subscriptions but leaves the composite usable for the next
        // onStart, unlike dispose().
        disposables.clear()
        super.onStop()
    }

    private fun observeState() {
        viewModel.state
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { Timber.tag(TAG).w(it, "Error observing CategoryDetails state") },
                onNext = this::onStateChanged
            )
            .addTo(disposables)
    }

    private fun onStateChanged(state: SearchCategoryDetailsState) {
        when (state) {
            is SearchCategoryDetailsState.Content -> onStateContent(state)
            is SearchCategoryDetailsState.Loading -> onStateLoading()
        }
    }

    private fun onStateContent(state: SearchCategoryDetailsState.Content) {
        progressBarManager.hide()
        // The diff callback lets the adapter update only the changed items instead of replacing
        // the whole list.
        mainAdapter.setItems(state.items, diffCallback)
        title = state.title
    }

    private fun onStateLoading() {
        progressBarManager.show()
    }

    private fun setupVerticalGridPresenter(columnCount: Int) {
        val gridPresenter = CustomVerticalGridPresenter()
        gridPresenter.setOnItemViewClickedListener { _, item, _, _ -> viewModel.onItemClicked(item) }
        gridPresenter.numberOfColumns = columnCount
        setGridPresenter(gridPresenter)
    }

    private fun observeEvents() {
        viewModel.events
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { Timber.tag(TAG).w(it, "Error observing events") },
                onNext = this::onEventReceived
            )
            .addTo(disposables)
    }

    private fun onEventReceived(event: SearchCategoryDetailsEvent) {
        when (event) {
            is SearchCategoryDetailsEvent.OpenEpgForChannel -> openLivePlayback(PlaybackParams.TvIdParams(event.channelId, null))
            is SearchCategoryDetailsEvent.OpenVod -> startMovieActivity(event)
            is SearchCategoryDetailsEvent.StartEventActivity -> startEventActivity(event.eventId, event.channelId)
            is SearchCategoryDetailsEvent.OpenLivePlayback -> openLivePlayback(event.params)
            is SearchCategoryDetailsEvent.OpenArchivePlayback -> openArchivePlayback(event.params)
        }
    }

    private fun startMovieActivity(event: SearchCategoryDetailsEvent.OpenVod) {
        // With no attached activity the event is dropped instead of crashing.
        val activity = activity ?: return
        // The third argument is true only when the input is a series.
        MovieActivity.startActivity(activity, event.input, event.input is VodInput.Series)
    }

    private fun startEventActivity(eventId: String, channelId: Channel.Id) {
        Timber.d("startEventActivity")
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { EventActivity.createInstance(it, channelId, eventId) }
    }

    private fun openLivePlayback(params: PlaybackParams.TvIdParams) {
        // Playback goes through the media rights helper, which may show its own screen in place of
        // the activity content.
        mediaRightsUIHelper.play(params)
    }

    private fun openArchivePlayback(params: PlaybackParams.TvIdParams) {
        mediaRightsUIHelper.play(params)
    }

    private fun getColumnCount(isEpgCategory: Boolean): Int {
        return if (isEpgCategory) {
            COLUMN_COUNT_EVENT
        } else {
            COLUMN_COUNT_DEFAULT
        }
    }

    companion object {
        private const val TAG = "CategoryDetailsFragment"

        private const val EXTRA_SEARCH_TERM = "searchTerm"
        private const val EXTRA_SEARCH_SCOPE = "searchScope"
        const val COLUMN_COUNT_EVENT = 3
        const val COLUMN_COUNT_DEFAULT = 6

        /**
         * Only the term is required; a null scope is left out of the bundle so onAttach falls back
         * to VOD.
         */
        fun createInstance(searchTerm: String, searchScope: SearchCategory.Scope?): SearchCategoryDetailsFragment =
            SearchCategoryDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SEARCH_TERM, searchTerm)
                    if (searchScope != null) {
                        putSerializable(EXTRA_SEARCH_SCOPE, searchScope)
                    }
                }
            }
    }
}
