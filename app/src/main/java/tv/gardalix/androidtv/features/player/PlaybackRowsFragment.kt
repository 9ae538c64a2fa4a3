/*
 * Shows a vertical Leanback list of rows under the player: a controls row fed by PlaybackViewModel
 * and up to three content rows (episodes, live, EPG) fed by ContentRowViewModel, both shared with
 * the host activity. Injection in onAttach must happen before onViewCreated builds the adapters
 * and wires the presenter's callbacks. Each view-model stream is observed on the main thread, and
 * its subscription is collected in one CompositeDisposable that is cleared with the view. Card
 * clicks and control presses go back to the view models. Content-row events either scroll a row or
 * open a dialog, whose favourites result is returned to ContentRowViewModel.
 */
package tv.gardalix.androidtv.features.player

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.SparseArrayObjectAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener

import timber.log.Timber

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseRowsSupportFragment
import tv.gardalix.androidtv.features.player.model.ContentRow
import tv.gardalix.androidtv.features.player.model.PlaybackControlsRow
import tv.gardalix.androidtv.features.player.presenter.PlaybackControlsRowsPresenter
import tv.gardalix.androidtv.features.usercontent.UserContentDialog
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory
import tv.gardalix.androidtv.presenter.ChannelEventItemPresenter
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.EpisodeCardPresenter
import tv.gardalix.androidtv.ui.TetPlusDialog
import tv.gardalix.androidtv.util.runTaskForRowPosition

class PlaybackRowsFragment : BaseRowsSupportFragment() {

    /**
     * Set only by the activity subcomponent in onAttach; it must be set before onViewCreated,
     * which reads it first when building the presenter selector.
     */
    @Inject
    lateinit var playbackControlsRowPresenter: PlaybackControlsRowsPresenter

    /**
     * Keyed by the KEY_ constants. SparseArrayObjectAdapter orders items by key, so rows always
     * appear as controls, episodes, live, EPG, whatever order their data arrives in.
     */
    private lateinit var rowsAdapter: SparseArrayObjectAdapter
    private lateinit var presenterSelector: ClassPresenterSelector

    /**
     * Each content row keeps one item adapter for the fragment's lifetime, so later updates can be
     * diffed into it rather than replacing the row.
     */
    private val episodeCardPresenter = EpisodeCardPresenter()
    private val episodeAdapter = ArrayObjectAdapter(episodeCardPresenter)

    /**
     * The live and EPG rows use the same presenter class, built with different flags.
     */
    private val channelEventItemPresenter = ChannelEventItemPresenter(true, true)
    private val liveAdapter = ArrayObjectAdapter(channelEventItemPresenter)

    private val eventPresenter = ChannelEventItemPresenter(false, false)
    private val epgAdapter = ArrayObjectAdapter(eventPresenter)

    /**
     * Shared by every setItems call so that only changed cards are rebound.
     */
    private val diffUtilCallback = DiffUtilCallback()
    private val playbackViewModel: PlaybackViewModel by activityViewModels()
    private val contentRowViewModel: ContentRowViewModel by activityViewModels()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // If the host is not a PlaybackActivity, nothing is injected, and the lateinit presenter
        // access in onViewCreated throws.
        super.onAttach(context)
        (activity as? PlaybackActivity)?.playbackSubcomponent?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenterSelector = ClassPresenterSelector()
            .addClassPresenter(PlaybackControlsRow::class.java, playbackControlsRowPresenter)
            .addClassPresenter(ListRow::class.java, ListRowPresenter())

        rowsAdapter = SparseArrayObjectAdapter(presenterSelector)

        setupRowAlignment(view)

        // The row adapter is attached before any stream is subscribed, so every emission, posted
        // to the main thread, finds the adapter in place.
        setAdapter(rowsAdapter)
        setPlaybackControlsRowListeners()
        observeControlsRow()
        observeContentRowEvents()

        observeEpisodesRow()
        observeLiveRow()
        observeEpgRow()

        setItemClickedListener()
        setDialogResultListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops every row and event subscription so that no callback touches the destroyed grid.
        disposables.clear()
    }

    private fun setupRowAlignment(view: View) {
        // The item alignment point is moved up by the header height. With window offset 0, no
        // percent offsets and no-edge alignment, that point is held at the same place for every
        // selected row, including the first and last.
        val headerHeight = view.context.resources.getDimensionPixelSize(R.dimen.lb_browse_header_height)
        verticalGridView.setItemAlignmentOffset(-headerHeight)
        // -1 disables the percent based offsets, 0 means no edge alignment
        verticalGridView.setItemAlignmentOffsetPercent(BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED)
        verticalGridView.windowAlignmentOffset = 0
        verticalGridView.windowAlignmentOffsetPercent = BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
        verticalGridView.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
        // Up to four row views are kept cached, so scrolling back to a nearby row can reuse its
        // view.
        verticalGridView.setItemViewCacheSize(4)
    }

    private fun setPlaybackControlsRowListeners() {
        // The presenter only holds these lambdas; every control action is forwarded to the
        // playback view model unchanged.
        playbackControlsRowPresenter.onSeekBackward = { playbackViewModel.onSeekBackward() }
        playbackControlsRowPresenter.onSeekForward = { playbackViewModel.onSeekForward() }
        playbackControlsRowPresenter.onSeek = { pos -> playbackViewModel.onSeek(pos) }
        playbackControlsRowPresenter.onPlayPausePressed = { playbackViewModel.onPlayPausePressed() }
        playbackControlsRowPresenter.onRewindToStartPressed = { playbackViewModel.onRewindToStartPressed() }
        playbackControlsRowPresenter.onAudioButtonPressed = { playbackViewModel.onAudioButtonPressed() }
        playbackControlsRowPresenter.onVideoButtonPressed = { playbackViewModel.onVideoButtonPressed() }
        playbackControlsRowPresenter.onSubtitleButtonPressed = { playbackViewModel.onSubtitleButtonPressed() }
        playbackControlsRowPresenter.onPreviousButtonPressed = { playbackViewModel.onPreviousButtonPressed() }
        playbackControlsRowPresenter.onNextButtonPressed = { playbackViewModel.onNextButtonPressed() }
    }

    private fun setItemClickedListener() {
        // Only episode and channel-event cards are handled; clicks on any other item do nothing.
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is SeriesEpisodeItem -> contentRowViewModel.onEpisodeClicked(item)
                is ChannelEventItem -> contentRowViewModel.onChannelEventItemClicked(item)
                else -> Unit
            }
        }
    }

    /**
     * Does nothing while the controls row has not arrived, because indexOf then returns -1.
     */
    fun scrollToControlsRow() {
        val controlsRowIndex = rowsAdapter.indexOf(KEY_CONTROLS_ROW)
        if (controlsRowIndex >= 0) {
            setSelectedPosition(controlsRowIndex, true)
        }
    }

    private fun observeControlsRow() {
        playbackViewModel.controlsRow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { controlsRow ->
                rowsAdapter.set(KEY_CONTROLS_ROW, controlsRow)
                // Key 0 is the smallest key, so the controls row is always at index 0, and the key
                // can be passed here as the adapter position.
                rowsAdapter.notifyItemRangeChanged(KEY_CONTROLS_ROW, 1)
            }
            .addTo(disposables)
    }

    private fun setDialogResultListeners() {
        parentFragmentManager.setTetPlusDialogResultListener(
            UserContentDialogParamsFactory.DIALOG_FAVOURITES_REQUEST_KEY,
            this,
            { result ->
                contentRowViewModel.onFavouritesStatusChanged(result)
            },
        )
    }

    private fun observeContentRowEvents() {
        // Errors are only logged, and under Rx rules an error ends the stream, so no further
        // events are delivered until the view is created again.
        contentRowViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Error observing content row events") },
                onNext = ::onContentRowEventReceived,
            )
            .addTo(disposables)
    }

    private fun onContentRowEventReceived(event: ContentRowEvent) {
        // Scroll events jump without animation; notification and playback-request events are not
        // handled here.
        when (event) {
            is ContentRowEvent.ScrollEpisodeRow -> selectItemInRow(KEY_EPISODES_ROW, event.position, smoothScrollToPosition = false)
            is ContentRowEvent.ScrollLiveRow -> selectItemInRow(KEY_LIVE_ROW, event.position, smoothScrollToPosition = false)
            is ContentRowEvent.ScrollEpgRow -> selectItemInRow(KEY_EPG_ROW, event.position, smoothScrollToPosition = false)
            is ContentRowEvent.ShowFavouritesDialog -> showFavouritesDialog(event.params)
            is ContentRowEvent.ShowDialog -> showDialog(event.params)
            is ContentRowEvent.ShowNotification,
            is ContentRowEvent.HideNotification,
            is ContentRowEvent.RequestPlayback,
            -> Unit
        }
    }

    private fun showFavouritesDialog(params: TetPlusDialogParams) {
        // Events arrive through a main-thread post, so the fragment may already be detached;
        // without this check, parentFragmentManager would throw.
        if (isAdded) {
            UserContentDialog.newInstance(params).show(parentFragmentManager, null)
        }
    }

    private fun showDialog(params: TetPlusDialogParams) {
        if (isAdded) {
            TetPlusDialog.newInstance(params).show(parentFragmentManager, null)
        }
    }

    private fun observeEpisodesRow() {
        observeContentRow(contentRowViewModel.episodesRow, KEY_EPISODES_ROW, episodeAdapter)
    }

    private fun observeLiveRow() {
        observeContentRow(contentRowViewModel.liveRow, KEY_LIVE_ROW, liveAdapter)
    }

    private fun observeEpgRow() {
        observeContentRow(contentRowViewModel.epgRow, KEY_EPG_ROW, epgAdapter)
    }

    /**
     * Shared by the three content rows; errors are logged with the row name and end that row's
     * stream.
     */
    private fun <T> observeContentRow(contentRow: Observable<ContentRow<T>>, rowKey: Int, adapter: ArrayObjectAdapter) {
        contentRow.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Error observing ${getRowName(rowKey)} row data") },
                onNext = { contentRow -> onContentRowUpdated(contentRow, rowKey, adapter) },
            )
            .addTo(disposables)
    }

    private fun onContentRowUpdated(contentRow: ContentRow<*>, rowKey: Int, adapter: ArrayObjectAdapter) {
        // Loaded fills or creates the row and Empty removes it; any other state leaves both the
        // row and its items untouched.
        when (contentRow) {
            is ContentRow.Loaded<*> -> setRowData(contentRow, rowKey, adapter)
            ContentRow.Empty -> clearRow(rowKey, adapter)
            else -> Unit
        }
    }

    private fun <T> setRowData(contentRow: ContentRow.Loaded<T>, rowKey: Int, adapter: ArrayObjectAdapter) {
        // An existing row is updated by diffing into its adapter, which keeps the current
        // selection. A missing row is inserted and then jumps to initialPosition, so
        // initialPosition applies only when the row is created.
        val rowPresent = rowsAdapter.lookup(rowKey) != null

        if (rowPresent) {
            Timber.d("Updating ${getRowName(rowKey)} row")
            adapter.setItems(contentRow.items, diffUtilCallback)
        } else {
            Timber.d("Creating ${getRowName(rowKey)} row")
            rowsAdapter.set(rowKey, createListRow(contentRow, adapter))
            selectItemInRow(rowKey, itemPosition = contentRow.initialPosition, smoothScrollToPosition = false)
        }
    }

    private fun <T> createListRow(contentRow: ContentRow.Loaded<T>, adapter: ArrayObjectAdapter): ListRow {
        // The title is resolved through the app-locale helper rather than plain getString.
        val title = requireContext().getStringWithAppLocale(contentRow.titleResId)
        val header = HeaderItem(title)
        // Items are loaded before the adapter is wrapped, so the new row appears already filled.
        adapter.setItems(contentRow.items, diffUtilCallback)
        return ListRow(header, adapter)
    }

    private fun selectItemInRow(rowKey: Int, itemPosition: Int, smoothScrollToPosition: Boolean) {
        val currentRowIndex = rowsAdapter.indexOf(rowKey)
        // Requests for a row that is not in the adapter are dropped.
        if (currentRowIndex < 0) return

        Timber.d("Scrolling ${getRowName(rowKey)} row to position $itemPosition")
        val task = ListRowPresenter.SelectItemViewHolderTask(itemPosition).apply {
            isSmoothScroll = smoothScrollToPosition
        }
        // The row index is passed as a lambda rather than the value checked above, so it is read
        // again whenever the helper evaluates it.
        runTaskForRowPosition(task) { rowsAdapter.indexOf(rowKey) }
    }

    private fun clearRow(rowKey: Int, adapter: ArrayObjectAdapter) {
        Timber.d("Clearing ${getRowName(rowKey)} row")
        // Both the row and its items are removed. The next Loaded emission finds no row, so it
        // recreates the row and applies initialPosition again.
        rowsAdapter.clear(rowKey)
        adapter.clear()
    }

    /**
     * Used only to build log messages; an unknown key yields "Unknown".
     */
    private fun getRowName(rowKey: Int) = when (rowKey) {
        KEY_CONTROLS_ROW -> "Controls"
        KEY_EPISODES_ROW -> "Episodes"
        KEY_LIVE_ROW -> "Live"
        KEY_EPG_ROW -> "EPG"
        KEY_TV_RECOMMENDATIONS_ROW -> "TV Recommendations"
        else -> "Unknown"
    }

    /**
     * The keys are used both to identify rows in rowsAdapter and to set their vertical order.
     */
    companion object {
        private const val KEY_CONTROLS_ROW = 0
        private const val KEY_EPISODES_ROW = 1
        private const val KEY_LIVE_ROW = 2
        private const val KEY_EPG_ROW = 3
        private const val KEY_TV_RECOMMENDATIONS_ROW = 4
    }
}
