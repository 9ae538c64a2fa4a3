/*
 * Drives a leanback search screen. Query text, typed or submitted, goes to
 * SearchFragmentViewModel. Its view-state stream clears or fills the results adapter and toggles a
 * progress bar. Its content-action stream opens movie or event screens, starts playback through
 * the media-rights helper, or opens a per-category results screen. Result clicks are tracked for
 * analytics and sent back to the view model with the clicked row's adapter index. Both streams are
 * subscribed in onStart and cleared in onStop, and dependencies are injected in onAttach before
 * the lazy view model and helper are first read.
 */
package tv.gardalix.androidtv.features.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.SpeechOrbView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.billing.v2.UnknownException
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Channel
import lv.shortcut.model.SearchCategory
import lv.shortcut.state.ViewState

import timber.log.Timber

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.analytics.trackContentSelection
import tv.gardalix.androidtv.base.GenericErrorDialog
import tv.gardalix.androidtv.base.SearchSupportFragmentV2
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsActivity
import tv.gardalix.androidtv.presenter.CategoryListRowPresenterSelector

/**
 * The fragment registers itself in onCreate as both the search result provider and the item click
 * listener, so the base class calls back into the overrides below.
 */
class SearchFragment :
    SearchSupportFragmentV2(), SearchSupportFragmentV2.SearchResultProvider,
    OnItemViewClickedListener, TrackableScreen {
    companion object {
        val SEARCH_FRAGMENT_TAG = "SearchFragment"

        fun createInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    @Inject lateinit var viewModelProviderFactory: ViewModelProviderFactory

    @Inject lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    override val analyticsScreen = Screen.SEARCH

    /**
     * The delegate is lazy and reads the lateinit factory on first access, so it must not be
     * touched before onAttach has run injection.
     */
    private val viewModel: SearchFragmentViewModel by viewModels { viewModelProviderFactory }
    /**
     * When the helper needs to show a fragment, this lambda replaces whatever is in the
     * activity_search_tv_fragment container with it.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
    ) { _, fragment ->
        replace(R.id.activity_search_tv_fragment, fragment)
    }

    /**
     * Created in onCreate and handed to the base class through getResultsAdapter, so the rows
     * changed here are the ones on screen.
     */
    private var mainAdapter: ArrayObjectAdapter? = null
    private var genericErrorDialog: GenericErrorDialog? = null
    /**
     * Both subscriptions share this container. clear() in onStop disposes them but keeps it
     * usable, so onStart can add fresh ones after a restart.
     */
    private val disposables = CompositeDisposable()
    /**
     * show() has nothing to draw into until onCreateView sets the root view.
     */
    private val progressBarManager: ProgressBarManager = ProgressBarManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selector picks a presenter per row, so category rows of different kinds can share
        // one adapter.
        mainAdapter = ArrayObjectAdapter(CategoryListRowPresenterSelector())
        setSearchResultProvider(this)
        setSpeechRecognitionCallback { }
        setOnItemViewClickedListener(this)
        genericErrorDialog = GenericErrorDialog.createInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base may return no view, and then none of the restyling or progress setup happens.
        if (view != null) {
            // Change keyboard background
            view.findViewById<View>(R.id.lb_search_bar_items)
                ?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.lb_search_bg
            )

            // Change voice orb colors
            (view.findViewById<View>(R.id.lb_search_bar_speech_orb) as? SpeechOrbView)?.setOrbColors(
                SearchOrbView.Colors(
                    ContextCompat.getColor(view.context, R.color.cinder),
                    ContextCompat.getColor(view.context, R.color.cinder),
                    ContextCompat.getColor(view.context, R.color.light_grey)
                )
            )

            // The unchecked cast requires the base layout's root to be a FrameLayout, or it
            // throws.
            progressBarManager.setRootView(view as FrameLayout)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Subscribing on every start pairs with clearing on every stop, so a stopped fragment
        // never receives states or actions.
        observeViewState()
        observeContentState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any spinner still shown so it is not left attached to a destroyed view.
        progressBarManager.hide()
    }

    override fun onStop() {
        // Cleared before super.onStop so no emission arrives during or after the stop.
        disposables.clear()
        super.onStop()
    }

    private fun observeViewState() {
        Timber.d("observeViewState")
        // Work starts on the io scheduler, and results are delivered on the main thread because
        // the handlers touch views and start activities.
        viewModel.getViewState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onViewStateChanged)
            .addTo(disposables)
    }

    private fun observeContentState() {
        Timber.d("observeContentState")
        viewModel.getContentAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onContentActionChanged)
            .addTo(disposables)
    }

    /**
     * Loading empties old results before the spinner appears. Loaded replaces all rows. Any other
     * state only hides the spinner.
     */
    private fun onViewStateChanged(viewState: ViewState) {
        Timber.d("On content state changed ${viewState.javaClass.simpleName}")
        when (viewState) {
            is ViewState.Loading -> {
                // Clear previous results
                mainAdapter?.clear()
                // But show progressbar
                progressBarManager.show()
            }
            is ViewState.Loaded<*> -> {
                progressBarManager.hide()
                // The unchecked cast expects every Loaded payload on this stream to be a list of
                // ListRow.
                updateAdapter(viewState.content as List<ListRow>)
            }
            is ViewState.Error -> {
                progressBarManager.hide()
                // Only UnknownException shows the error dialog. Other errors leave the screen
                // empty with no message.
                when (viewState.exception) {
                    is UnknownException -> showGenericErrorDialog()
                    else -> {}
                }
            }
            else -> progressBarManager.hide()
        }
    }

    private fun onContentActionChanged(contentAction: ViewAction) {
        when (contentAction) {
            is ViewAction.StartVodActivity -> startVodActivity(contentAction.item)
            is ViewAction.StartEventActivity -> startEventActivity(
                contentAction.eventId,
                contentAction.channelId
            )
            is ViewAction.OpenLivePlayback -> openLivePlayback(contentAction)
            is ViewAction.OpenArchivePlayback -> openArchivePlayback(contentAction)
            is ViewAction.StartCategoryMoreActivity -> startCategoryMoreActivity(
                contentAction.category,
                contentAction.searchTerm
            )
        }
    }

    private fun showGenericErrorDialog() {
        Timber.d("showGenericErrorDialog")
        // A detached fragment has no parentFragmentManager to show the dialog with, so the call is
        // skipped.
        if (!isAdded) {
            return
        }
        // The one dialog instance made in onCreate is reused for every error.
        genericErrorDialog?.show(parentFragmentManager, null)
    }

    /**
     * Every text change, including null, goes straight to the view model, which decides what to
     * search.
     */
    override fun onQueryTextChange(newQuery: String?) = viewModel.search(newQuery)

    /**
     * Submitting runs the same search as a text change.
     */
    override fun onQueryTextSubmit(query: String) = onQueryTextChange(query)

    override fun getResultsAdapter(): ObjectAdapter? = mainAdapter

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {
        trackContentSelection(item, row)
        // The row index is -1 if the row is no longer in the adapter, and null if the adapter is
        // absent.
        viewModel.onItemClicked(item, mainAdapter?.indexOf(row))
    }

    private fun updateAdapter(rows: List<ListRow>) {
        mainAdapter?.apply {
            clear()
            // After clear(), inserting at 0 leaves the rows in the order the view model supplied.
            addAll(0, rows)
        }
    }

    private fun startVodActivity(item: VodListItem) {
        Timber.d("startVodActivity")
        // If the fragment is detached there is no activity to start from, so the action is
        // dropped.
        val activity = this.activity ?: return
        // Movies get a null second argument, and series pass only their id.
        val vodInput = when (item) {
            is VodListItem.MovieItem -> VodInput.Movie(item.id, null)
            is VodListItem.SeriesItem -> VodInput.Series(item.id)
        }
        // The flag is true only for series input.
        MovieActivity.startActivity(activity, vodInput, vodInput is VodInput.Series)
    }

    private fun startEventActivity(eventId: String, channelId: Channel.Id) {
        Timber.d("startEventActivity")
        // Like the other navigation helpers, this does nothing when no activity is attached.
        activity?.also {
            EventActivity.createInstance(
                activity = it,
                channelId = channelId,
                eventId = eventId,
            )
        }
    }

    private fun openLivePlayback(contentAction: ViewAction.OpenLivePlayback) {
        // Live and archive playback both go through the media-rights helper with the parameters
        // carried by the action.
        mediaRightsUIHelper.play(contentAction.params)
    }

    private fun openArchivePlayback(contentAction: ViewAction.OpenArchivePlayback) {
        mediaRightsUIHelper.play(contentAction.params)
    }

    private fun startCategoryMoreActivity(category: SearchCategory, searchTerm: String) {
        activity?.also {
            // The category's scope is passed so the details screen searches the same term within
            // that category only.
            SearchCategoryDetailsActivity.createInstance(
                activity = it,
                searchTerm = searchTerm,
                searchScope = category.scope
            )
        }
    }
}
