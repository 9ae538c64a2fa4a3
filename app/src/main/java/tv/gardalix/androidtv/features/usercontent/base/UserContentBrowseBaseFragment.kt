/*
 * Shows the user's saved content as a paged vertical grid on TV, driven by a UserContentViewModel
 * and page title that each subclass supplies after its inject() runs in onAttach. Between onStart
 * and onStop it subscribes to the combined VOD and EPG state and to the view model's events. State
 * picks between a diffed grid, a progress spinner and an empty-content message. Events start
 * playback, open details or show a delete dialog. That dialog's result comes back through the
 * fragment result listener keyed by REQUEST_KEY_DELETE_ITEM.
 */
package tv.gardalix.androidtv.features.usercontent.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import lv.shortcut.android.StringProvider
import lv.shortcut.android.Text
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.usercontent.UserContentEvent
import lv.shortcut.features.usercontent.UserContentViewModel
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseVerticalGridSupportFragment
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.usercontent.BrowseUserContentState
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction
import tv.gardalix.androidtv.features.usercontent.UserContentDialog
import tv.gardalix.androidtv.features.usercontent.model.UserContentRow
import tv.gardalix.androidtv.interfaces.OnItemViewLongClickedListener
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector
import tv.gardalix.androidtv.ui.CustomVerticalGridPresenter

abstract class UserContentBrowseBaseFragment : BaseVerticalGridSupportFragment(),
    OnItemViewClickedListener {

    companion object {
        /**
         * Column counts are chosen in onCreate from the view model's content type.
         */
        private const val NUM_OF_COLS_VOD = 6

        private const val NUM_OF_COLS_EPG = 3

        /**
         * This key is passed to the view model on long press and also used to register the result
         * listener in onCreate, so both must stay equal; EXTRA_DELETE_ITEM names the bundle entry
         * holding the item.
         */
        private const val REQUEST_KEY_DELETE_ITEM = "tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment.DELETE_ITEM_REQUEST_KEY"

        private const val EXTRA_DELETE_ITEM = "tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment.DELETE_ITEM_EXTRA"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    @Inject
    lateinit var combineUserContentState: CombineUserContentStateAction

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    protected lateinit var navigator: MainNavigator

    @Inject
    protected lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    /**
     * Read in onCreate, so a subclass must be able to provide it once inject() has run.
     */
    protected abstract val viewModel: UserContentViewModel

    protected abstract val pageTitle: Text

    protected abstract fun inject()

    // Player fragments are added on top of the main root, hiding whatever is shown there
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        fragmentManager = { requireActivity().supportFragmentManager }
    ) { fm, fragment ->
        fm.findFragmentById(R.id.activity_main_root)?.let { hide(it) }
        add(R.id.activity_main_root, fragment)
    }

    private val disposables = CompositeDisposable()

    private val presenterSelector = MediaObjectPresenterSelector(true)
    /**
     * Only UserContentListItem entries start a delete; other cells bound by the selector, such as
     * the loader, are ignored.
     */
    private val onItemViewLongClickedListener = OnItemViewLongClickedListener { itemViewHolder, item ->
        if (item is UserContentListItem) {
            viewModel.onItemDeletedTv(item, REQUEST_KEY_DELETE_ITEM, EXTRA_DELETE_ITEM)
        }
    }
    /**
     * One adapter lives for the whole fragment; the state callbacks clear it or replace its items.
     */
    private val adapter = ArrayObjectAdapter(presenterSelector)

    private val diffCallback = DiffUtilCallback()

    /**
     * Set in onCreateView and only touched by state callbacks, which start in onStart after the
     * view exists.
     */
    private lateinit var emptyDescriptionView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which reads the injected fields and viewModel.
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CustomVerticalGridPresenter().apply {
            // This `when` is exhaustive over the enum, so a new content type needs its own column
            // count here.
            numberOfColumns = when (viewModel.contentDataType) {
                UserContentDataType.VOD -> NUM_OF_COLS_VOD
                UserContentDataType.EPG -> NUM_OF_COLS_EPG
            }
            gridPresenter = this
        }

        setAdapter(adapter)

        setOnItemViewClickedListener(this)

        presenterSelector.setOnItemViewLongClickedListener(onItemViewLongClickedListener)
        // A null bundle or a missing item leaves the list unchanged; a valid item is forwarded to
        // onItemDeleted.
        parentFragmentManager.setTetPlusDialogResultListener(REQUEST_KEY_DELETE_ITEM, this, { bundle ->
            bundle?.getParcelable<UserContentListItem>(EXTRA_DELETE_ITEM)?.also {
                viewModel.onItemDeleted(it)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The empty message is added as the root's last child, which needs the root to be a
        // ViewGroup; if the root is null, nothing is added but the field is still set.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        emptyDescriptionView = inflater.inflate(R.layout.fragment_user_content_empty, view, false) as TextView

        view?.addView(emptyDescriptionView)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero delay makes the spinner appear at once on a Loading state.
        progressBarManager.initialDelay = 0

        title = stringProvider.fromText(pageTitle)

        // Binding the loader cell at the end of the grid asks the view model for the next page.
        presenterSelector.setOnLoaderItemBindListener {
            viewModel.onLoadMore()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are created on every start; onStop clears them, so there is never more
        // than one active subscriber of each kind.
        observeState()
        observeEvents()

        view?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // onStart.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides a spinner left showing if the view is destroyed while loading.
        progressBarManager.hide()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        (item as? UserContentListItem)?.also {
            viewModel.onItemClicked(it)
        }
    }

    private fun observeState() {
        // combineLatest waits until both streams have emitted once, then emits on every change of
        // either; a VOD update later pairs with the latest EPG state.
        Observables.combineLatest(viewModel.vodState, viewModel.epgState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val (vodState, epgState) = it
                onStateReceived(combineUserContentState(vodState, epgState, viewModel.contentDataType))
            }
            .addTo(disposables)
    }

    private fun observeEvents() {
        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { event -> onEventReceived(event) }
            .addTo(disposables)
    }

    /**
     * Any other state is ignored and leaves the screen as it is.
     */
    private fun onStateReceived(state: BrowseUserContentState) {
        when (state) {
            is BrowseUserContentState.Loaded -> onPageLoaded(state.row)
            BrowseUserContentState.Loading -> onPageLoading()
            BrowseUserContentState.NoData -> showNoDataMessage()
            else -> { }
        }
    }

    private fun onEventReceived(event: UserContentEvent) {
        when (event) {
            is UserContentEvent.OpenEvent -> mediaRightsUIHelper.play(event.params)
            is UserContentEvent.OpenFutureEvent -> navigator.openEventDetails(event.channelId.value, event.eventId)
            is UserContentEvent.OpenVod -> navigator.openVod(event.input)
            is UserContentEvent.OpenDeleteDialog -> showDeleteDialog(event.params)
            // Nothing to do here, since this screen is already the browse view.
            UserContentEvent.OpenBrowseView -> Unit
        }
    }

    private fun onPageLoading() {
        // Loading starts from an empty grid, so old items do not show under the spinner.
        adapter.clear()
        emptyDescriptionView.visibility = View.GONE
        progressBarManager.show()
    }

    private fun onPageLoaded(row: UserContentRow) {
        // The diff callback updates only the cells that changed, instead of rebuilding the grid.
        adapter.setItems(row.items, diffCallback)
        emptyDescriptionView.visibility = View.GONE
        progressBarManager.hide()
    }

    private fun showNoDataMessage() {
        // The grid is emptied before the message is shown, so stale items cannot remain visible.
        adapter.clear()
        emptyDescriptionView.visibility = View.VISIBLE
        progressBarManager.hide()
    }

    private fun showDeleteDialog(params: TetPlusDialogParams) {
        // Shown on the parent manager, where the listener for REQUEST_KEY_DELETE_ITEM is
        // registered.
        UserContentDialog.newInstance(params).show(parentFragmentManager, null)
    }
}
