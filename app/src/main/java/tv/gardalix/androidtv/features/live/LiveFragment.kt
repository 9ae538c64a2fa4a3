/*
 * Shows live TV channels as a three-column Leanback grid, which can be split into a selected
 * section and a non-selected section, each headed by a row of title cards. The view model's state
 * stream drives the screen: Loading shows the progress bar, and Loaded rebuilds the adapter list
 * and hides it. Selecting an item switches the title bar on near the top and off further down.
 * Clicking a channel item starts playback through the media-rights helper. Dependencies are
 * injected in onAttach, before onCreate reads them, and every subscription is held in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package tv.gardalix.androidtv.features.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.TitleViewAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lv.shortcut.analytics.Analytics
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseVerticalGridSupportFragment
import tv.gardalix.androidtv.features.live.title.LiveTitle
import tv.gardalix.androidtv.features.live.title.LiveTitleCardView
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.search.SearchActivity
import tv.gardalix.androidtv.interfaces.ReloadablePage
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.LiveFragmentPresenterSelector
import tv.gardalix.androidtv.ui.CustomVerticalGridPresenter
import tv.gardalix.androidtv.ui.fragmentadapter.HasFragmentAdapter
import tv.gardalix.androidtv.ui.fragmentadapter.MainFragmentAdapter

class LiveFragment : BaseVerticalGridSupportFragment(),
    BrowseSupportFragment.MainFragmentAdapterProvider,
    OnItemViewClickedListener,
    OnItemViewSelectedListener,
    ReloadablePage,
    HasFragmentAdapter,
    TrackableScreen {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    override val analyticsScreen: Screen = Screen.TV_ALL

    /**
     * Resolves its factory lazily through the injected field, and shows any fragment it produces
     * by replacing the activity's main root container.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        fragmentManager = { requireActivity().supportFragmentManager },
        showFragment = { _, fragment -> replace(R.id.activity_main_root, fragment) }
    )

    private val viewModel by viewModels<LiveViewModel> { viewModelProviderFactory }
    private val disposables = CompositeDisposable()

    /**
     * Holds the flat list of title cards and channel items that the grid lays out three per row.
     */
    private val mainAdapter = ArrayObjectAdapter(LiveFragmentPresenterSelector())
    private val mainFragmentAdapter = MainFragmentAdapter(
        fragmentAdapter = this,
        parent = this
    )
    override var headersShown = true
    private val progressBar = ProgressBarManager()
    /**
     * Number of leading grid rows, counting a header row, that keep the full title bar visible: 2
     * when section headers are shown, otherwise 1.
     */
    private var indexFactor = 1
    private val diffCallback = DiffUtilCallback()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackScreen("TV_ALL")
        // Sets up the grid, the listeners, the view model's lifecycle observer and the
        // subscriptions. Because headersShown starts true, onHeaderVisibilityChange removes the
        // search click listener that was set just above.
        val defaultPresenter = CustomVerticalGridPresenter()
        defaultPresenter.numberOfColumns = NUM_OF_COLS
        gridPresenter = defaultPresenter
        adapter = mainAdapter
        searchAffordanceColor = ContextCompat.getColor(requireActivity(), android.R.color.transparent)
        setOnSearchClickedListener(searchClickListener)
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
        lifecycle.addObserver(viewModel)
        onHeaderVisibilityChange()
        observeContentState()
        observeConnectivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The progress bar is attached to the container's parent and appears without any initial
        // delay.
        progressBar.setRootView(container?.parent as FrameLayout)
        progressBar.setInitialDelay(0)
        return view
    }

    override fun onResume() {
        super.onResume()
        val headerLogo = titleView.findViewById<View>(R.id.titleBadge)
        headerLogo.layoutParams.width = 320

        // When the local search orb gains focus, focus is handed to the parent
        // BrowseSupportFragment's own title orb, so the two title bars do not both hold a focused
        // orb.
        titleViewAdapter.searchAffordanceView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                titleViewAdapter.searchAffordanceView.findViewById<View>(R.id.titleOrb)?.clearFocus()
                (parentFragment as BrowseSupportFragment).titleView.findViewById<View>(R.id.titleOrb)?.requestFocus()
            } else {
                titleViewAdapter.searchAffordanceView.findViewById<View>(R.id.titleOrb)?.clearFocus()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBar.hide()
    }

    override fun onDestroy() {
        // Clean up disposables
        disposables.clear()
        super.onDestroy()
    }

    /**
     * While headers are shown, search clicks are disabled and the local orb is hidden. Otherwise
     * the search listener is restored.
     */
    override fun onHeaderVisibilityChange() {
        if (headersShown) {
            setOnSearchClickedListener(null)
            if (titleViewAdapter != null && titleViewAdapter.searchAffordanceView != null) {
                titleViewAdapter.searchAffordanceView.findViewById<View>(R.id.titleOrb).visibility = View.GONE
            }
        } else {
            setOnSearchClickedListener(searchClickListener)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Only ChannelEventItem clicks do anything. Playback is always built from the item's
        // channel with a null event, so even an Event item starts the channel rather than that
        // event.
        if (item is ChannelEventItem) {
            val channelId = "channelId: ${item.channelId}"
            val eventId = (item as? ChannelEventItem.Event)?.eventId?.let { "eventId: $it" } ?: ""
            Timber.d("On Item Clicked $channelId $eventId")

            analyticsTracker.trackContentSelection(item, analyticsScreen)

            val params = PlaybackParams.TvParams(
                channel = item.channel,
                event = null
            )
            mediaRightsUIHelper.play(params)
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Before this fragment is attached to a browse host there is nothing to update, and
        // indexOf returns -1 for items that are not in the adapter.
        if (mainFragmentAdapter.fragmentHost == null) {
            return
        }
        val position = mainAdapter.indexOf(item)

        if (position == -1) return

        // The check compares the item's index with the first indexFactor rows. For example, with
        // headers shown the limit is 2 × 3 = 6, so index 4 keeps the full title, while index 7
        // calls showTitle with flags 0 and hides it.
        val isInHeaderRows = position < indexFactor * NUM_OF_COLS

        showTitle(if (isInHeaderRows) TitleViewAdapter.FULL_VIEW_VISIBLE else 0)

        mainFragmentAdapter.fragmentHost.showTitleView(isInHeaderRows)
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    override fun reloadPage() {
        Timber.d("Reload page")

        viewModel.refreshData()
    }

    private fun observeContentState() {
        // Observe content state
        viewModel.state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    onContentStateChanged(it)
                }
            )
            .addTo(disposables)
    }

    private fun onContentStateChanged(state: LiveState) {
        Timber.d("On content state changed ${state::class.java.simpleName}")

        when (state) {
            is LiveState.Loading -> progressBar.show()
            is LiveState.Loaded -> onContentLoaded(state)
        }
    }

    /**
     * Builds one header row: the first card carries the localized title and the other two are
     * blank, so the next item starts a new row. The title is null if the fragment has no context.
     */
    private fun getHeaderItems(fragment: LiveFragment, titleResId: Int): List<LiveTitle> {
        val context = fragment.context
        val title = context?.getStringWithAppLocale(titleResId)
        return List(NUM_OF_COLS) { index ->
            LiveTitle(if (index == 0) title else null)
        }
    }

    /**
     * Builds the flat list. With headers on, each non-empty section is a header row followed by
     * its channels. Without headers, selected channels come first and unselected channels follow,
     * with no separators.
     */
    private fun onContentLoaded(state: LiveState.Loaded) {
        Timber.d("Content loaded")

        indexFactor = if (state.showHeaders) 2 else 1

        val items = mutableListOf<Any>()

        if (state.showHeaders) {
            if (state.selectedChannels.isNotEmpty()) {
                val headerItems = getHeaderItems(this, R.string.selected_channels)
                items.addAll(headerItems)
                items.addAll(state.selectedChannels)
            }

            if (state.unselectedChannels.isNotEmpty()) {
                // For example, 3 header cards plus 4 selected channels give size 7, so
                // paddingIndex = 1 and (7 − 1 + 3 − 1) % 3 = 2 large blank cards bring the size to
                // 9. A full last row, such as size 6, gives 0 cards, and so does an empty selected
                // section.
                val paddingIndex = items.size % NUM_OF_COLS
                // Fill the rest of the current row so the next header starts on a new row
                val sequenceLength = (items.size - paddingIndex + NUM_OF_COLS - paddingIndex) % NUM_OF_COLS
                val sequence = List(sequenceLength) { LiveTitle(size = LiveTitleCardView.Size.LARGE) }

                items.addAll(sequence)
                val headerItems = getHeaderItems(this, R.string.non_selected_channels)
                items.addAll(headerItems)
                items.addAll(state.unselectedChannels)
            }
        } else {
            items.addAll(state.selectedChannels)
            items.addAll(state.unselectedChannels)
        }

        // Passing the diff callback lets the adapter compare the new list with the old one and
        // dispatch only the changes, instead of resetting the whole grid.
        mainAdapter.setItems(items, diffCallback)

        progressBar.hide()
    }

    private fun observeConnectivity() {
        // Only disconnected states produce feedback. Reconnection is not shown here.
        viewModel.connectivityState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { connectivityState ->
                    if (!connectivityState.isConnected) {
                        showNoConnectionToast()
                    }
                },
            )
            .addTo(disposables)
    }

    private fun showNoConnectionToast() {
        Timber.d("Show no connection toast")
        // The isAdded check keeps requireContext from throwing when a disconnect arrives while the
        // fragment is detached.
        if (isAdded) {
            Toast.makeText(
                activity,
                requireContext().getStringWithAppLocale(R.string.msg_no_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * This listener is created during construction, so it already exists when onCreate and
     * onHeaderVisibilityChange register it.
     */
    private val searchClickListener = View.OnClickListener {
        SearchActivity.createInstance(requireActivity())
    }

    companion object {
        @JvmStatic
        fun newInstance() = LiveFragment()
        /**
         * Column count shared by the grid presenter, the header row width, the row padding and the
         * title-visibility threshold.
         */
        private const val NUM_OF_COLS = 3
    }
}
