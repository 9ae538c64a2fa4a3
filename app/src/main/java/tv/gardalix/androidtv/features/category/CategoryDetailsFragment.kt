/*
 * Shows one content-library category as a Leanback vertical grid of media items, driven by
 * CategoryDetailsViewModel. onAttach reads the category id, seed and EPG flag from the arguments
 * and injects dependencies through a subcomponent built with them, so injection must be done
 * before the view model or media-rights helper is first used. The state and event streams are
 * subscribed in onStart and dropped in onStop. Content states diff the new items into the adapter
 * and set the title, while Loading shows the progress bar. Events open live or archive playback
 * through the media-rights helper, or start MovieActivity for VOD items.
 */
package tv.gardalix.androidtv.features.category

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.contentlibrary.details.CategoryDetailsEvent
import lv.shortcut.features.contentlibrary.details.CategoryDetailsState
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.base.BaseVerticalGridSupportFragment
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector
import tv.gardalix.androidtv.ui.CustomVerticalGridPresenter

class CategoryDetailsFragment : BaseVerticalGridSupportFragment(), TrackableScreen {

    override val analyticsScreen = Screen.CATEGORY

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    @Inject
    lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    /**
     * Created lazily on first access with the injected factory, which onAttach must already have
     * set by then.
     */
    private val viewModel: CategoryDetailsViewModel by viewModels { viewModelProviderFactory }

    /**
     * The lambda passes android.R.id.content and the fragment the helper supplies to replace.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory }
    ) { _, fragment -> replace(android.R.id.content, fragment) }

    /**
     * Set in onAttach, before onCreate reads it to pick the column count.
     */
    private var isEpgCategory: Boolean = false

    /**
     * The same selector backs the adapter and reports loader-item binds, which drive paging.
     */
    private val mediaObjectPresenterSelector =
        MediaObjectPresenterSelector(true, true)

    private val mainAdapter = ArrayObjectAdapter(
        mediaObjectPresenterSelector
    )

    /**
     * Reused for every setItems call, so each Content state is diffed against the items already
     * shown.
     */
    private val diffCallback = DiffUtilCallback()

    /**
     * Cleared rather than disposed in onStop, so the same container can hold new subscriptions on
     * the next onStart.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing category id both end in IllegalStateException.
        arguments?.let {
            val categoryId = it.getParcelable<ContentLibraryCategory.Id>(EXTRA_CATEGORY_ID)?.value
                ?: throw IllegalStateException("Category ID must be provided")
            isEpgCategory = it.getBoolean(EXTRA_IS_EPG_CATEGORY, false)
            // Long.MIN_VALUE marks a missing seed
            val seed = it.getLong(EXTRA_SEED, Long.MIN_VALUE)
                .let { if (it == Long.MIN_VALUE) null else it }
            // The seed is null when no seed was stored.
            Application.tvAppComponent.categoryDetailsSubcomponent()
                .categoryId(categoryId)
                .seed(seed)
                .build()
                .inject(this)
        } ?: throw IllegalStateException("Category ID must be provided")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = mainAdapter
        // Each time the presenter binds a loader item, the view model is asked for the next page.
        mediaObjectPresenterSelector.setOnLoaderItemBindListener { viewModel.onLoadMore() }

        // An EPG category gets 3 columns; any other category gets 6.
        setupVerticalGridPresenter(getColumnCount(isEpgCategory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero delay makes the spinner appear as soon as a Loading state arrives.
        progressBarManager.setInitialDelay(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the spinner so it does not remain after the grid view is gone.
        progressBarManager.hide()
    }

    override fun onStart() {
        super.onStart()
        // Runs again on every start, since onStop clears both subscriptions.
        observeState()
        observeEvents()
    }

    override fun onStop() {
        // Clearing before super stops state and event delivery while the fragment is stopped.
        disposables.clear()
        super.onStop()
    }

    private fun observeState() {
        viewModel.state
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { Timber.tag(TAG).w(it, "Error observing CategoryDetails state") },
                onNext = { onStateChanged(it) }
            )
            .addTo(disposables)
    }

    private fun onStateChanged(currentState: CategoryDetailsState) {
        when (currentState) {
            is CategoryDetailsState.Content -> onStateContent(currentState)
            is CategoryDetailsState.Loading -> onStateLoading()
        }
    }

    private fun onStateContent(currentState: CategoryDetailsState.Content) {
        progressBarManager.hide()
        // The diff callback lets the adapter apply only the changed positions instead of replacing
        // every row.
        mainAdapter.setItems(currentState.items, diffCallback)
        title = currentState.title
    }

    private fun onStateLoading() {
        progressBarManager.show()
    }

    private fun setupVerticalGridPresenter(colCount: Int) {
        val verticalGridPresenter: VerticalGridPresenter = CustomVerticalGridPresenter()
        // Clicks go to the view model, which answers through the events stream handled in
        // onEventReceived.
        verticalGridPresenter.onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            viewModel.onItemClicked(item)
        }
        verticalGridPresenter.numberOfColumns = colCount
        gridPresenter = verticalGridPresenter
    }

    private fun observeEvents() {
        viewModel.events
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { Timber.tag(TAG).w(it, "Error observing events") },
                onNext = { onEventReceived(it) }
            )
            .addTo(disposables)
    }

    private fun onEventReceived(event: CategoryDetailsEvent) {
        // OpenEpg carries an event id for archive playback, while OpenEpgForChannel passes a null
        // event id for the live channel.
        when (event) {
            is CategoryDetailsEvent.OpenEpg -> openArchivePlayback(
                PlaybackParams.TvIdParams(event.channelId, event.eventId)
            )
            is CategoryDetailsEvent.OpenEpgForChannel -> openLivePlayback(
                PlaybackParams.TvIdParams(event.channelId, null)
            )
            is CategoryDetailsEvent.OpenVod -> startMovieActivity(event)
        }
    }

    private fun startMovieActivity(event: CategoryDetailsEvent.OpenVod) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            // The third argument is true only when the input is VodInput.Series.
            MovieActivity.startActivity(it, event.input, event.input is VodInput.Series, false)
        }
    }

    private fun openLivePlayback(params: PlaybackParams.TvIdParams) {
        mediaRightsUIHelper.play(params)
    }

    private fun openArchivePlayback(params: PlaybackParams.TvIdParams) {
        mediaRightsUIHelper.play(params)
    }

    private fun getColumnCount(isEpgCategory: Boolean) =
        if (isEpgCategory) COLUMN_COUNT_EVENT else COLUMN_COUNT_DEFAULT

    companion object {
        private const val TAG = "CategoryDetailsFragment"

        private const val EXTRA_CATEGORY_ID = "categoryId"
        private const val EXTRA_SEED = "seed"
        private const val EXTRA_IS_EPG_CATEGORY = "isEpgCategory"

        const val COLUMN_COUNT_DEFAULT = 6
        const val COLUMN_COUNT_EVENT = 3

        fun createInstance(categoryId: ContentLibraryCategory.Id, isEpgCategory: Boolean, seed: Long?): CategoryDetailsFragment {
            val fragment = CategoryDetailsFragment()
            // onAttach reads these keys back and requires the category id.
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_CATEGORY_ID, categoryId)
                putSerializable(EXTRA_IS_EPG_CATEGORY, isEpgCategory)
                // A null seed is left out, and onAttach reads the missing key as Long.MIN_VALUE
                // and turns it back into null. A seed that really is Long.MIN_VALUE also comes
                // back as null.
                seed?.let { putLong(EXTRA_SEED, it) }
            }
            return fragment
        }
    }
}
