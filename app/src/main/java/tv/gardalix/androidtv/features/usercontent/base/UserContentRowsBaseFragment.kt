/*
 * Shows a user-content page as up to two leanback rows, one for VOD items and one for EPG items,
 * fed by a view model that subclasses supply. While the fragment is started, it combines the view
 * model's VOD and EPG state streams into one row state that drives the loader, the rows or the
 * no-data text. It also routes the view model's one-off events to playback, navigation, a delete
 * dialog or a browse view. A long press asks the view model to open a delete dialog, and the
 * dialog's result comes back through the parent fragment manager under a fixed request key.
 */
package tv.gardalix.androidtv.features.usercontent.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.android.Text
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.usercontent.UserContentEvent
import lv.shortcut.features.usercontent.UserContentViewModel
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseRowsSupportFragment
import tv.gardalix.androidtv.databinding.FragmentUserContentRowsBinding
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction
import tv.gardalix.androidtv.features.usercontent.RowsUserContentState
import tv.gardalix.androidtv.features.usercontent.UserContentDialog
import tv.gardalix.androidtv.features.usercontent.model.UserContentRow
import tv.gardalix.androidtv.interfaces.OnItemViewLongClickedListener
import tv.gardalix.androidtv.presenter.CategoryListRowPresenterSelector
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector

/**
 * Subclasses supply injection, the view model, the page title and how the browse view is opened;
 * the injected fields are set by inject, which runs in onAttach.
 */
abstract class UserContentRowsBaseFragment : BaseRowsSupportFragment(), OnItemViewClickedListener {

    companion object {

        /**
         * The same key is given to the view model on a long press and used to register the result
         * listener in onCreate, so the delete dialog's answer reaches this fragment.
         */
        private const val REQUEST_KEY_DELETE_ITEM =
            "tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment.DELETE_ITEM_REQUEST_KEY"
        /**
         * Bundle key under which the dialog result carries the item to delete.
         */
        private const val EXTRA_DELETE_ITEM =
            "tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment.DELETE_ITEM_EXTRA"

        // Row ids, also used as positions in the rows adapter
        private const val ROW_ITEM_ID_VOD = 0L
        private const val ROW_ITEM_ID_EPG = 1L
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * Read by the long-click listener, the delete result listener and the state and event streams,
     * so a subclass must provide it by the time those run.
     */
    protected abstract val viewModel: UserContentViewModel

    protected abstract val pageTitle: Text

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var combineUserContentState: CombineUserContentStateAction

    @Inject
    protected lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    @Inject
    protected lateinit var navigator: MainNavigator

    /**
     * Non-null only between onCreateView and onDestroyView; every later use goes through a safe
     * call, so updates that arrive without a view leave the text views untouched.
     */
    private var binding: FragmentUserContentRowsBinding? = null

    /**
     * The lambdas delay reading the injected factory and the activity until the helper is first
     * used, which here happens only for an OpenEvent.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        fragmentManager = { requireActivity().supportFragmentManager }) { fm, fragment ->
        // Hide the current root fragment and add the new one on top of it
        fm.findFragmentById(R.id.activity_main_root)?.let { hide(it) }
        add(R.id.activity_main_root, fragment)
    }

    /**
     * Cleared in onStop rather than disposed, so the same container can take the new subscriptions
     * made on the next onStart.
     */
    private val disposables = CompositeDisposable()

    /**
     * One selector is shared by both row adapters, so the long-click listener set once in onCreate
     * applies to items in either row.
     */
    private var presenterSelector: MediaObjectPresenterSelector = MediaObjectPresenterSelector()

    /**
     * Keyed by row id, so the VOD row at key 0 always sits above the EPG row at key 1, whichever
     * is set first.
     */
    private val adapter = SparseArrayObjectAdapter(CategoryListRowPresenterSelector())
    private val diffCallback = DiffUtilCallback()

    /**
     * The row adapters and list rows are reused across state updates; only their items are
     * replaced.
     */
    private val vodRowAdapter = ArrayObjectAdapter(presenterSelector)
    private val vodListRow = ListRow(vodRowAdapter)

    private val epgRowAdapter = ArrayObjectAdapter(presenterSelector)
    private val epgListRow = ListRow(epgRowAdapter)

    /**
     * Items of any other type are ignored, so only user content can be offered for deletion.
     */
    private val onItemViewLongClickedListener = OnItemViewLongClickedListener { _, item ->
        if (item is UserContentListItem) {
            viewModel.onItemDeletedTv(
                item,
                REQUEST_KEY_DELETE_ITEM,
                EXTRA_DELETE_ITEM
            )
        }
    }

    private val progressBarManager = ProgressBarManager()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so injected fields are set before any lifecycle code reads them.
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdapter(adapter)
        onItemViewClickedListener = this
        presenterSelector.setOnItemViewLongClickedListener(onItemViewLongClickedListener)

        // Delete dialog result listener
        parentFragmentManager.setTetPlusDialogResultListener(
            REQUEST_KEY_DELETE_ITEM,
            this,
            { result ->
                val item = result?.getParcelable<UserContentListItem>(EXTRA_DELETE_ITEM)
                // A missing result or a missing item in it is ignored.
                item?.let { viewModel.onItemDeleted(it) }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentUserContentRowsBinding.inflate(inflater, container, false)

        // The leanback rows view is built inside the binding's container and then added to it; if
        // no view comes back, the container stays empty.
        val listView = super.onCreateView(inflater, binding.listViewContainer, savedInstanceState)
        listView?.let { binding.listViewContainer.addView(it) }

        progressBarManager.setRootView(binding.loaderContainer)
        // A delay of zero makes the loader appear as soon as show is called.
        progressBarManager.initialDelay = 0

        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            title.text = stringProvider.fromText(pageTitle)
            noContentDescription.noContentText.text =
                stringProvider.getString(R.string.user_content_no_data)
        }
    }

    override fun onStart() {
        super.onStart()

        // Subscribing here and clearing in onStop means state and events are handled only while
        // the fragment is started, and each restart subscribes again.
        observeState()
        observeEvents()

        // Bring focus to list view
        binding?.listViewContainer?.requestFocus()
    }

    override fun onStop() {
        super.onStop()

        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The loader is hidden before the binding is dropped, so it does not stay on screen.
        progressBarManager.hide()
        binding = null
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is UserContentListItem) {
            viewModel.onItemClicked(item)
        }
    }

    protected abstract fun inject()

    protected abstract fun openBrowseView()

    /**
     * Replaces the content of the user content container and pushes the change onto the back stack
     * under the tag, so back returns to the rows; the commit goes through even if the manager's
     * state is already saved.
     */
    protected fun openBrowseView(
        fragment: UserContentBrowseBaseFragment,
        tag: String
    ) {
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_user_content_container, fragment, tag)
            addToBackStack(tag)
            commitAllowingStateLoss()
        }
    }

    private fun observeState() {

        // Emits nothing until both streams have emitted once, then emits on each change of either,
        // pairing the newest VOD and EPG states for the combine action.
        Observables.combineLatest(
            viewModel.vodState,
            viewModel.epgState
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { (vodSubState, epgSubState) ->
                    val state = combineUserContentState(
                        vodSubState,
                        epgSubState
                    )
                    onStateReceived(state)

                },
            )
            .addTo(disposables)
    }

    private fun observeEvents() {

        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                onEventReceived(it)
            }
            .addTo(disposables)
    }

    private fun onStateReceived(state: RowsUserContentState) {
        when (state) {
            is RowsUserContentState.Loaded -> onPageLoaded(state.vodRow, state.epgRow)
            RowsUserContentState.Loading -> onPageLoading()
            RowsUserContentState.NoData -> showNoDataMessage()
        }
    }

    private fun onEventReceived(event: UserContentEvent) {
        when (event) {
            is UserContentEvent.OpenEvent ->
                mediaRightsUIHelper.play(event.params)

            is UserContentEvent.OpenFutureEvent ->
                navigator.openEventDetails(event.channelId.value, event.eventId)

            is UserContentEvent.OpenVod ->
                navigator.openVod(event.input)

            is UserContentEvent.OpenDeleteDialog -> {
                showDeleteDialog(event.params)
            }

            UserContentEvent.OpenBrowseView ->
                openBrowseView()

        }
    }

    private fun onPageLoading() {
        // All rows are removed, so old rows are not shown under the loader.
        adapter.clear()
        binding?.noContentDescription?.noContentText?.visibility = View.GONE
        progressBarManager.show()
    }

    private fun onPageLoaded(vodRow: UserContentRow?, epgRow: UserContentRow?) {

        // A null row and a row with no items are handled alike. For example, a VOD row with 3
        // items and a null EPG row leave only key 0 set, and key 1 is cleared.
        if (vodRow != null && vodRow.items.isNotEmpty()) {
            val headerItem = HeaderItem(ROW_ITEM_ID_VOD, stringProvider.fromText(vodRow.title).toString())
            vodListRow.id = ROW_ITEM_ID_VOD
            vodListRow.headerItem = headerItem
            // The diff callback lets the adapter update the rows in place, so unchanged items keep
            // their views.
            vodRowAdapter.setItems(vodRow.items, diffCallback)
            adapter.set(ROW_ITEM_ID_VOD.toInt(), vodListRow)
        } else {
            adapter.clear(ROW_ITEM_ID_VOD.toInt())
        }

        if (epgRow != null && epgRow.items.isNotEmpty()) {
            val headerItem = HeaderItem(ROW_ITEM_ID_EPG, stringProvider.fromText(epgRow.title).toString())
            epgListRow.id = ROW_ITEM_ID_EPG
            epgListRow.headerItem = headerItem
            epgRowAdapter.setItems(epgRow.items, diffCallback)
            adapter.set(ROW_ITEM_ID_EPG.toInt(), epgListRow)
        } else {
            adapter.clear(ROW_ITEM_ID_EPG.toInt())
        }

        binding?.noContentDescription?.noContentText?.visibility = View.GONE
        progressBarManager.hide()
    }

    private fun showNoDataMessage() {
        // Both rows are removed before the message is shown, so no stale items remain next to it.
        adapter.clear()

        binding?.noContentDescription?.noContentText?.visibility = View.VISIBLE
        progressBarManager.hide()
    }

    private fun showDeleteDialog(params: TetPlusDialogParams) {

        val dialog = UserContentDialog.newInstance(
            params
        )
        // The dialog is shown without a tag; its answer comes back through the result listener
        // registered in onCreate.
        dialog.show(
            parentFragmentManager,
            null
        )
    }
}
