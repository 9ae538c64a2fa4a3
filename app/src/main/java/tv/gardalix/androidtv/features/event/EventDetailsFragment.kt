/*
 * Shows the leanback details screen for one TV event: an overview row with Watch and favourites
 * actions, a row of the channel's programs, and a blurred poster as the screen background. In
 * onStart the fragment subscribes to four view-model streams and adds each subscription to one
 * CompositeDisposable, which onStop clears, so every start subscribes again. Details state
 * rebuilds the overview row and its action adapter, and favourites state then adds or removes the
 * favourites action in that same adapter. One-off events start playback through the media rights
 * helper, show an error dialog, or toggle a notification. Player results go back to the view
 * model, which can switch the shown event.
 */
package tv.gardalix.androidtv.features.event

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.SparseArrayObjectAdapter

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import lv.shortcut.android.StringProvider
import lv.shortcut.di.AssistedViewModelFactory
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.glide.GlideApp
import lv.shortcut.util.BitmapUtil

import plus.tet.player.model.SavedMedia

import timber.log.Timber

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseDetailsSupportFragment
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.presenter.ActionPresenter
import tv.gardalix.androidtv.presenter.ChannelEventItemPresenter
import tv.gardalix.androidtv.presenter.CustomDetailsOverviewRowPresenter
import tv.gardalix.androidtv.presenter.CustomListRowPresenter
import tv.gardalix.androidtv.presenter.EventDescriptionPresenter
import tv.gardalix.androidtv.presenter.EventLogoPresenter
import tv.gardalix.androidtv.ui.SelectableAction
import tv.gardalix.androidtv.ui.TetPlusNotification
import tv.gardalix.androidtv.util.DialogUtil

class EventDetailsFragment : BaseDetailsSupportFragment() {

    @Inject
    @get:JvmName("getEventDetailsViewModelFactory")
    lateinit var eventDetailsViewModelFactory: EventDetailsViewModel.Factory

    /**
     * Created lazily on first access, so the injected factory must already be set; onAttach
     * injects it before onStart first reads the view model.
     */
    private val viewModel: EventDetailsViewModel by viewModels {
        AssistedViewModelFactory { eventDetailsViewModelFactory.create(it) }
    }

    @Inject
    @get:JvmName("getMediaRightsUIHelperFactory")
    lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    @Inject
    @get:JvmName("getStringProvider")
    lateinit var stringProvider: StringProvider

    /**
     * Playback requests from the helper go to the activity launcher below. Any fragment it needs
     * to show replaces the content of R.id.activity_event_tv_root.
     */
    private val mediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        startPlayback = { params -> playbackActivityLauncher.launch(params) },
        showFragment = { _, fragment ->
            replace(R.id.activity_event_tv_root, fragment)
        }
    )

    /**
     * Assigned only in showDetails. setPosterImage reads it, so calling that earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsOverviewRow: DetailsOverviewRow
    /**
     * Holds the blurred bitmap on its white backing, so onResume can reapply it after onPause has
     * cleared the background.
     */
    private var mBackgroundBitmap: Bitmap? = null

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Each row class maps to one presenter: DetailsOverviewRow and ListRow. Adding a presenter for
     * a class that is already mapped replaces it.
     */
    private val presenterSelector = ClassPresenterSelector()
    /**
     * Rows are stored by KEY_DETAILS and KEY_EPG_ROW, so the details row stays above the program
     * row whichever arrives first.
     */
    private val mainAdapter = SparseArrayObjectAdapter(presenterSelector)
    /**
     * Actions are keyed by their ids, so setting an id again replaces that button instead of
     * adding a second one.
     */
    private val actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())

    /**
     * Lazy, so requireContext runs only when a notification is first used, while the fragment is
     * attached.
     */
    private val notification: TetPlusNotification by lazy { TetPlusNotification(requireContext()) }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created. Only a SavedMedia.TV result is passed on; any other result is ignored.
     */
    private val playbackActivityLauncher =
        registerForActivityResult(PlaybackActivity.PlaybackContract()) {
            if (it is SavedMedia.TV) {
                viewModel.onEventChangedFromPlayer(it.channelId, it.eventId)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is set before any rows exist, and rows are filled in later as the state
        // streams emit.
        adapter = mainAdapter

        setupDetailsPresenterRow()

        // Only program items from the EPG row react to clicks. Each click opens a new
        // EventActivity for that channel and event.
        setOnItemViewClickedListener(OnItemViewClickedListener { _, item, _, _ ->
            if (item !is ChannelEventItem.Event) return@OnItemViewClickedListener
            EventActivity.createInstance(requireActivity(), item.channelId, item.eventId)
        })
    }

    override fun onStart() {
        super.onStart()

        observeShownDetailsState()
        observeProgramsState()
        observeFavoritesState()
        observeEvents()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored background, because onPause removed it from the shared
        // BackgroundManager.
        setBackgroundImage()
    }

    override fun onPause() {
        super.onPause()
        BackgroundManager.getInstance(requireActivity()).clearDrawable()
    }

    override fun onStop() {
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // onStart can add new ones.
        disposables.clear()
        super.onStop()
    }

    private fun observeShownDetailsState() {
        // No schedulers are set for this stream or the next two, so they are handled on whatever
        // thread the view model emits on. The events stream sets them explicitly.
        val disposable = viewModel.detailsState.subscribeBy(
            onError = { Timber.w(it, "Error observing event detail state") },
            onNext = ::showDetails,
        )
        disposables.add(disposable)
    }

    private fun observeProgramsState() {
        val disposable = viewModel.programsState.subscribeBy(
            onError = { Timber.w(it, "Error observing event programs state") },
            onNext = ::showPrograms,
        )
        disposables.add(disposable)
    }

    private fun observeFavoritesState() {
        val disposable = viewModel.favoritesState.subscribeBy(
            onError = { Timber.w(it, "Error observing event favorites state") },
            onNext = ::showFavoritesButton,
        )
        disposables.add(disposable)
    }

    private fun observeEvents() {
        // Subscribed on the io scheduler and observed on the main thread, so onEvent can touch
        // views and dialogs.
        viewModel.events
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onEvent)
            .addTo(disposables)
    }

    private fun showDetails(state: EventDetailsState.ShownDetails) {
        val detailsDescription = state.details
        // Each emission builds a new row. The actions adapter is cleared and reattached, which
        // removes any favourites action until favoritesState emits again.
        detailsOverviewRow = DetailsOverviewRow(detailsDescription)

        actionsAdapter.clear()
        detailsOverviewRow.actionsAdapter = actionsAdapter
        mainAdapter.set(KEY_DETAILS, detailsOverviewRow)
        // The key already exists after the first emission, so the changed index is notified to
        // rebind that row.
        mainAdapter.notifyItemRangeChanged(mainAdapter.indexOf(KEY_DETAILS), 1)

        // If the event is not watchable, there is no Watch button, because the adapter was just
        // cleared.
        if (state.watchable) {
            actionsAdapter.set(
                ACTION_WATCH,
                Action(
                    ACTION_WATCH.toLong(),
                    stringProvider.getString(R.string.watch),
                )
            )
        }

        // The placeholder is shown at once and replaced when Glide delivers the poster.
        setDefaultPosterImage()
        loadBackgroundImage(detailsDescription.eventPosterUrl)
    }

    private fun showPrograms(state: EventDetailsState.Programs) {
        val itemPresenter = ChannelEventItemPresenter(
            showProgressBar = false,
            showChannelLogo = false
        )

        val listAdapter = ArrayObjectAdapter(itemPresenter).apply {
            addAll(0, state.eventList)
        }

        val headerItem = HeaderItem(0, context?.getStringWithAppLocale(R.string.tv_guide))
        // currentEventPosition goes to the row presenter, which uses it for the current program in
        // the list.
        val listRowPresenter = CustomListRowPresenter(state.currentEventPosition)

        // Runs on every emission and replaces the ListRow presenter, then the EPG row under its
        // fixed key.
        presenterSelector.addClassPresenter(ListRow::class.java, listRowPresenter)
        mainAdapter.set(KEY_EPG_ROW, ListRow(headerItem, listAdapter))
    }

    private fun showFavoritesButton(state: EventDetailsState.FavoritesStatus) {
        // NotAvailable removes the button. Added gives the label R.string.remove with the button
        // selected. Any other status gives R.string.add, not selected.
        if (state == EventDetailsState.FavoritesStatus.NotAvailable) {
            actionsAdapter.clear(ACTION_ADD_TO_FAVOURITES)
        } else {
            val isAdded = state == EventDetailsState.FavoritesStatus.Added
            val stringId = if (isAdded) R.string.remove else R.string.add
            val action = SelectableAction(ACTION_ADD_TO_FAVOURITES.toLong(), stringProvider.getString(stringId), null, null)
            action.isSelected = isAdded
            actionsAdapter.set(ACTION_ADD_TO_FAVOURITES, action)
        }
    }

    private fun onEvent(event: EventDetailsEvent) {
        // Both stream requests go to the same media-rights play call. The notification events show
        // or hide the favourites message.
        when (event) {
            is EventDetailsEvent.RequestArchiveStream -> requestArchiveStream(event.params)
            is EventDetailsEvent.RequestLiveStream -> requestLiveStream(event.params)
            is EventDetailsEvent.ShowErrorDialog -> showErrorDialog()
            EventDetailsEvent.ShowNotification -> showFavouritesNotification()
            EventDetailsEvent.HideNotification -> hideFavouritesNotification()
        }
    }

    private fun setupDetailsPresenterRow() {
        val presenter = CustomDetailsOverviewRowPresenter(EventDescriptionPresenter(), EventLogoPresenter())

        // Colours are read with requireContext, which is safe here because onCreate runs while the
        // fragment is attached.
        presenter.actionsBackgroundColor =
            ContextCompat.getColor(requireContext(), R.color.detailsActionBackgroundColor)
        presenter.backgroundColor = ContextCompat.getColor(requireContext(), R.color.detailsPageBackgroundColor)

        setupDetailsOverviewRowPresenter(presenter)
        // Every action click, Watch or favourites, goes to the view model, which decides what to
        // do by the action.
        presenter.setOnActionClickedListener { action ->
            viewModel.onDetailsActionClicked(action)
        }

        presenterSelector.addClassPresenter(DetailsOverviewRow::class.java, presenter)
    }

    private fun loadBackgroundImage(imageUrl: ImageUrl) {
        // On success, the sharp poster becomes the row image, and a blurred copy on a white
        // backing becomes the screen background.
        GlideApp.with(this)
            .asBitmap()
            .load(imageUrl.get())
            .placeholder(R.drawable.placeholder_tv_horizontal_large)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    setPosterImage(BitmapDrawable(resources, resource))
                    mBackgroundBitmap = BitmapUtil.blurBitmap(activity, resource)
                    // The blur result may be null; then no white backing is drawn and the stored
                    // background becomes null.
                    mBackgroundBitmap = mBackgroundBitmap?.let { addWhiteBackground(it) }
                    setBackgroundImage()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun requestLiveStream(params: PlaybackParams.TvIdParams) {
        mediaRightsUIHelper.play(params)
    }

    private fun requestArchiveStream(params: PlaybackParams.TvIdParams) {
        // Archive and live requests take the same path; the params alone decide what the helper
        // plays.
        mediaRightsUIHelper.play(params)
    }

    private fun showErrorDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let {
            DialogUtil.createGenericErrorAlert(it).show()
        }
    }

    private fun showFavouritesNotification() {
        if (!isAdded) {
            // Fragment is no longer attached, don't show the notification
            return
        }
        // The notification is anchored to the fragment's view, so nothing is shown once that view
        // is gone.
        view?.let {
            notification.show(
                it,
                stringProvider.getString(R.string.favourites_added_message_title),
                stringProvider.getString(R.string.favourites_added_message_message)
            )
        }
    }

    private fun hideFavouritesNotification() {
        // dismiss is skipped when detached, so the lazy notification is never created without a
        // context.
        if (isAdded) {
            notification.dismiss()
        }
    }

    /**
     * The copy has the same size and config. Transparent pixels then show white instead of the
     * content behind the background.
     */
    private fun addWhiteBackground(bitmap: Bitmap): Bitmap {
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return newBitmap
    }

    /**
     * A null context or drawable skips the placeholder silently.
     */
    private fun setDefaultPosterImage() {
        context
            ?.let { ContextCompat.getDrawable(it, R.drawable.placeholder_tv_horizontal_large) }
            ?.let(::setPosterImage)
    }

    private fun setPosterImage(drawable: Drawable) {
        detailsOverviewRow.setImageDrawable(drawable)
        // Notifies every row, from index 0 to size, so the details presenter redraws the new
        // image.
        mainAdapter.notifyArrayItemRangeChanged(0, mainAdapter.size())
    }

    private fun setBackgroundImage() {
        activity?.let { BackgroundManager.getInstance(it).setBitmap(mBackgroundBitmap) }
    }

    companion object {
        const val TAG = "EventFragment"

        /**
         * Keys order the rows in mainAdapter; the details row comes first.
         */
        const val KEY_DETAILS = 0
        const val KEY_EPG_ROW = 1

        /**
         * Each action id is both the actionsAdapter key and the Action id that click handling
         * receives.
         */
        const val ACTION_WATCH = 1
        const val ACTION_ADD_TO_FAVOURITES = 2

        /**
         * The channel id and event id are stored under key constants declared on
         * EventDetailsViewModel.
         */
        fun createInstance(channelId: Channel.Id, eventId: String): EventDetailsFragment {
            val fragment = EventDetailsFragment()
            val params = Bundle()
            params.putParcelable(EventDetailsViewModel.EXTRA_CHANNEL_ID, channelId)
            params.putString(EventDetailsViewModel.EXTRA_EVENT_ID, eventId)
            fragment.arguments = params
            return fragment
        }
    }
}
