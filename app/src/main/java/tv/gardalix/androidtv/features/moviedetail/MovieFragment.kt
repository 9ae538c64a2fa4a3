/*
 * Shows a movie's details page on a leanback TV screen: a details overview row with action
 * buttons, followed by optional seasons, episodes and recommendations rows, over a blurred poster
 * background. onAttach injects dependencies, and onCreate builds the adapters and presenters and
 * hands the view model the row handlers plus the action-click and episode-selection streams.
 * onViewCreated then subscribes to the view model's event and state streams and renders each
 * emission: it adds or removes actions, relabels buttons, opens dialogs or fragments, starts
 * playback, or launches billing. Rows and actions live in SparseArrayObjectAdapters keyed by fixed
 * constants, so each can be set or cleared by key whatever else is present.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.android.canPerformStateAction
import lv.shortcut.billing.v2.paymentUseCases.LaunchInAppProductBillingFlowAction
import lv.shortcut.data.user.UserRepository
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.domain.ListRowHandler
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.model.VodId
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodUIDetails
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.ui.glide.GlideApp
import lv.shortcut.util.BitmapUtil
import plus.tet.player.model.SavedMedia
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.analytics.tryTrackingContentSelection
import tv.gardalix.androidtv.base.BaseDetailsSupportFragment
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.packaging.PackagingFragment
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment
import tv.gardalix.androidtv.presenter.ActionPresenter
import tv.gardalix.androidtv.presenter.CustomDetailsOverviewRowPresenter
import tv.gardalix.androidtv.presenter.EpisodeCardPresenter
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector
import tv.gardalix.androidtv.presenter.MovieDescriptionPresenter
import tv.gardalix.androidtv.presenter.MovieLogoPresenter
import tv.gardalix.androidtv.presenter.SeasonPresenter
import tv.gardalix.androidtv.presenter.SelectableListRow
import tv.gardalix.androidtv.presenter.SelectableListRowPresenter
import tv.gardalix.androidtv.ui.InvalidAccessDialog
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.ui.SelectableAction
import tv.gardalix.androidtv.ui.TetPlusDialog
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Acts as both the details screen and the click listener for every row item, forwarding clicks to
 * the view model after analytics tracking.
 */
class MovieFragment : BaseDetailsSupportFragment(), OnItemViewClickedListener,
	TrackableScreen {

	/**
	 * Keyed by the *_ROW_INDEX constants; SparseArrayObjectAdapter orders items by key, so present
	 * rows always appear as details, seasons, episodes, recommendations.
	 */
	internal lateinit var mainAdapter: SparseArrayObjectAdapter
	/**
	 * Keyed by each action id converted with adapterKey; every details row built in
	 * showMovieDetails shares this one adapter.
	 */
	private lateinit var actionsAdapter: SparseArrayObjectAdapter
	/**
	 * Built once in onCreate; button updates mutate these Action objects in place and then notify
	 * actionsAdapter so the presenter rebinds them.
	 */
	private lateinit var actions: Map<Actions, Action>
	private lateinit var mediaRightsUIHelper: MediaRightsUIHelper

	private lateinit var mainPresenterSelector: ClassPresenterSelector
	private lateinit var listRowPresenterSelector: ClassPresenterSelector
	/**
	 * Assigned in onCreate; actionsClickObserver installs its listener on it at subscription time,
	 * so that stream must not be subscribed before onCreate.
	 */
	private lateinit var detailsOverlayRowPresenter: FullWidthDetailsOverviewRowPresenter

	override val analyticsScreen: Screen = Screen.SVOD_MOVIE

	/**
	 * Cleared with clear(), not disposed, so onViewCreated can add fresh subscriptions to it after
	 * the view is recreated.
	 */
	private val disposables = CompositeDisposable()
	private lateinit var loadingProgressDialog: LoadingProgressDialog
	/**
	 * Holds the last poster update so onResume can reapply the poster and background after
	 * returning from another screen that cleared them.
	 */
	private var showPoster: (() -> Unit)? = null

	private var backgroundManager: BackgroundManager? = null

	@Inject
	lateinit var launchInAppProductBillingFlowAction: LaunchInAppProductBillingFlowAction

	@Inject
	lateinit var viewModelFactory: ViewModelProviderFactory

	@Inject
	lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

	@Inject
	lateinit var schedulerProvider: SchedulerProvider

	@Inject
	lateinit var analyticsTracker: AnalyticsTracker

	@Inject
	lateinit var userRepository: UserRepository

	/**
	 * Created lazily with viewModelFactory, which is injected in onAttach; touching viewModel
	 * before then fails on the uninitialised lateinit.
	 */
	private val viewModel: MovieFragmentViewModel by viewModels { viewModelFactory }

	/**
	 * Cold until subscribed; cache() makes the three rows get built once and every subscriber
	 * receive the same handlers and adapters.
	 */
	private val rows: Single<Triple<ListRowHandler<String>, ListRowHandler<SeriesEpisodeItem>, ListRowHandler<VodListItem>>>
	private val episodeListItemSelectionObserver: Observable<Int>
	private val actionsClickObserver: Observable<Actions>

	private var errorToast: Toast? = null

	/**
	 * Only builds lazy streams here; createListRow needs requireContext and
	 * listRowPresenterSelector, which are ready only after onCreate.
	 */
	init {
		rows = Singles.zip(
			createListRow(
				R.string.seasons,
				SEASONS_ROW_INDEX.toLong(),
				String::class.java
			),
			createListRow(
				R.string.series,
				EPISODES_ROW_INDEX.toLong(),
				SeriesEpisodeItem::class.java
			) {
				// Moves focus to the episodes row at its current position, which can differ from
				// its key when the seasons row is absent.
				rowsSupportFragment.setSelectedPosition(mainAdapter.indexOf(EPISODES_ROW_INDEX), false)
			},
			createListRow(
				R.string.recommendations,
				RECOMMENDATIONS_ROW_INDEX.toLong(),
				VodListItem::class.java
			)
		).cache()

		// The listener is installed once at subscription; if the episodes grid view is not bound
		// yet, getGridViewByRowIndex returns null and this subscription never emits.
		episodeListItemSelectionObserver = Observable.create { emitter ->
			getGridViewByRowIndex(EPISODES_ROW_INDEX)?.setOnChildSelectedListener { parent, view, position, id ->
				if (position != RecyclerView.NO_POSITION) {
					emitter.onNext(position)
				}
			}
		}

		// share() lets every subscriber use one emitter: without it each subscription would run
		// create again and overwrite the presenter's single listener, leaving only the last
		// subscriber notified.
		actionsClickObserver =
			Observable
				.create<Actions> { emitter ->
					detailsOverlayRowPresenter.onActionClickedListener =
						OnActionClickedListener { action ->
							when (action.id) {
								Actions.PLAY.id -> emitter.onNext(Actions.PLAY)
								Actions.PURCHASE.id -> emitter.onNext(Actions.PURCHASE)
								Actions.PLAY_TRAILER.id -> emitter.onNext(Actions.PLAY_TRAILER)
								// Besides emitting, jumps selection to the recommendations row; if
								// that row is absent, indexOf returns -1.
								Actions.RECOMMENDATIONS.id -> {
									emitter.onNext(Actions.RECOMMENDATIONS)
									rowsSupportFragment.setSelectedPosition(
										mainAdapter.indexOf(RECOMMENDATIONS_ROW_INDEX),
										false
									)
								}
								Actions.EPISODES.id -> emitter.onNext(Actions.EPISODES)
								Actions.FAVOURITES.id -> emitter.onNext(Actions.FAVOURITES)
								// Clicks on action ids not listed above emit nothing.
								Actions.RATE.id -> emitter.onNext(Actions.RATE)
							}
						}

				}
				.share()
	}

	/**
	 * Factory method
	 */
	companion object {
		val TAG: String = MovieFragment::class.java.simpleName
		private const val EXTRA_VOD_INPUT =
			"tv.gardalix.androidtv.features.moviedetail.MovieFragment.EXTRA_VOD_INPUT"
		/**
		 * Row keys, not positions; DETAILS_ROW_INDEX is the lowest key, so the details row is
		 * always at position 0 when present.
		 */
		const val DETAILS_ROW_INDEX = 0
		const val SEASONS_ROW_INDEX = 1
		const val EPISODES_ROW_INDEX = 2
		const val RECOMMENDATIONS_ROW_INDEX = 3
		/**
		 * Appended to dialog request keys in showDialog.
		 */
		private const val DIALOG_REQUEST_KEY_SUFFIX = "MovieFragment"

		/**
		 * Passes the input through arguments so it is restored when the system recreates the
		 * fragment; onAttach reads it back.
		 */
		fun newInstance(input: VodInput): MovieFragment {
			val fragment = MovieFragment()
			fragment.arguments = bundleOf(EXTRA_VOD_INPUT to input)
			return fragment
		}

		/**
		 * Puts the full poster on the details row, then blurs it to the screen's pixel size and
		 * tints it with black_50 for the page background; if backgroundManager is null, only the
		 * row image is set.
		 */
		internal fun setPosterImage(
			row: DetailsOverviewRow,
			fragment: MovieFragment,
			poster: Bitmap
		) {
			row.setImageBitmap(fragment.requireContext(), poster)
			val metrics = fragment.requireContext().resources.displayMetrics
			val blurredBitmap = BitmapUtil.blurBitmap(
				fragment.activity, poster, metrics.widthPixels, metrics.heightPixels
			)
			fragment.backgroundManager?.setBitmap(
				BitmapUtil.tintBitmap(
					fragment.activity, blurredBitmap, R.color.black_50
				)
			)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A missing argument throws IllegalStateException here, before any injection happens.
		val vodInput = arguments?.getParcelable<VodInput>(EXTRA_VOD_INPUT)
			?: error("VodInput not provided to fragment")

		// Must run before anything below, since the injected factories and viewModelFactory (used
		// by viewModel) are filled in by this call.
		Application.tvAppComponent.movieFragmentSubcomponentBuilder()
			.activity(requireActivity())
			.vodInput(vodInput)
			.build()
			.inject(this)

		// The first callback clears the page background before replacing the root container with
		// the given fragment; the second starts playback through the shared result launcher.
		mediaRightsUIHelper = mediaRightsUIHelperFactory.create(
			requireActivity(),
			{ _, fragment ->
				backgroundManager?.clearDrawable()
				replace(R.id.activity_movie_tv_root, fragment)
			},
			{
				playbackActivityLauncher.launch(it)
			},
			this,
			parentFragmentManager,
			viewModel
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Needs requireActivity, so it cannot run before the fragment is attached.
		setupBackgroundManager()
		val context = requireContext()
		loadingProgressDialog = LoadingProgressDialog(context)

		// Each Action's id matches its enum id so click handling and adapter keys line up;
		// FAVOURITES and RATE use SelectableAction so they can show a selected state.
		actions = mapOf(
			Actions.PLAY to Action(Actions.PLAY.id, context.getStringWithAppLocale(R.string.watch)),
			Actions.PURCHASE to Action(
				Actions.PURCHASE.id,
				context.getStringWithAppLocale(R.string.rent)
			),
			Actions.PLAY_TRAILER to Action(
				Actions.PLAY_TRAILER.id,
				context.getStringWithAppLocale(R.string.movie_trailer)
			),
			Actions.RECOMMENDATIONS to Action(
				Actions.RECOMMENDATIONS.id,
				context.getStringWithAppLocale(R.string.recommendations)
			),
			Actions.EPISODES to Action(
				Actions.EPISODES.id,
				context.getStringWithAppLocale(R.string.series)
			),
			Actions.FAVOURITES to SelectableAction(
				Actions.FAVOURITES.id,
				context.getStringWithAppLocale(R.string.add),
				null,
				null
			),
			Actions.RATE to SelectableAction(
				Actions.RATE.id,
				context.getStringWithAppLocale(R.string.rate),
				null,
				null
			)
		)

		mainPresenterSelector = ClassPresenterSelector()
		mainAdapter = SparseArrayObjectAdapter(mainPresenterSelector)
		actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())

		// Sets the fragment's adapter to the sparse row adapter; rows appear as showMovieDetails
		// and the list row handlers fill it.
		adapter = mainAdapter
		onItemViewClickedListener = this@MovieFragment

		detailsOverlayRowPresenter = CustomDetailsOverviewRowPresenter(
			MovieDescriptionPresenter(),
			MovieLogoPresenter()
		).apply {
			// Starts the details row half-expanded.
			initialState = FullWidthDetailsOverviewRowPresenter.STATE_HALF
			actionsBackgroundColor =
				ContextCompat.getColor(requireContext(), R.color.detailsActionBackgroundColor)
			backgroundColor =
				ContextCompat.getColor(requireContext(), R.color.detailsPageBackgroundColor)
		}

		setupDetailsOverviewRowPresenter(detailsOverlayRowPresenter)
		mainPresenterSelector.addClassPresenter(
			DetailsOverviewRow::class.java,
			detailsOverlayRowPresenter
		)
		// Every ListRow, including SelectableListRow, is drawn by SelectableListRowPresenter.
		mainPresenterSelector.addClassPresenter(ListRow::class.java, SelectableListRowPresenter())

		// Season titles (String) and episodes share this selector; recommendation rows get a
		// MediaObjectPresenterSelector in createListRow instead.
		listRowPresenterSelector = ClassPresenterSelector().addClassPresenter(String::class.java, SeasonPresenter())
			.addClassPresenter(SeriesEpisodeItem::class.java, EpisodeCardPresenter())

		// First access to viewModel, which creates it; runs after the presenters exist because the
		// handed-over streams use them when subscribed.
		setUpItemRowAndBillingObservables()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Subscribed per view so that onDestroyView's clear() stops rendering into a destroyed
		// view and a recreated view subscribes anew.
		observeEvents()
		observeLoadingAnimationStates()
		observeShownDetailsStates()
		observePlayButtonDetailsStates()
		observeFavoritesStatusStates()
	}

	override fun onDestroy() {
		super.onDestroy()
		disposables.clear()
	}

	override fun onResume() {
		super.onResume()
		// Reapplies the last loaded poster, if any, since other screens opened from here clear the
		// background.
		showPoster?.invoke()
	}

	override fun onDestroyView() {
		// Cleared before super so no emission reaches views while they are torn down.
		disposables.clear()
		super.onDestroyView()
	}

	/**
	 * Reuses the activity's BackgroundManager and attaches it to the window only once, since
	 * attaching an already attached manager is not allowed.
	 */
	private fun setupBackgroundManager() {
		if (backgroundManager == null) {
			backgroundManager = BackgroundManager.getInstance(requireActivity())
		}
		if (backgroundManager?.isAttached == false) {
			backgroundManager?.attach(requireActivity().window)
		}
	}

	/**
	 * Returns null when no row is stored under the key, the row's presenter is not a
	 * ListRowPresenter, or the row's view holder is not bound; with only the details and episodes
	 * rows present, key 2 sits at position 1.
	 */
	private fun getGridViewByRowIndex(index: Int): HorizontalGridView? {
		// index is the row's key in mainAdapter; its position differs while a row above it is absent.
		mainAdapter.lookup(index)?.let { item ->
			val rowPresenter =
				mainAdapter.getPresenter(item) as? ListRowPresenter

			val viewHolder = rowPresenter?.getRowViewHolder(rowsSupportFragment.getRowViewHolder(
				mainAdapter.indexOf(index)))

			return (viewHolder as? ListRowPresenter.ViewHolder)?.gridView
		}
		return null
	}

	/**
	 * Does nothing once detached (context is null); otherwise flips the label between remove and
	 * add and sets the selected flag.
	 */
	private fun updateFavouritesButtonState(isAddedToFavourites: Boolean) {
		context?.let { ctx ->
			val text =
				if (isAddedToFavourites) R.string.remove else R.string.add

			(actions[Actions.FAVOURITES] as? SelectableAction)?.run {
				label1 = ctx.getStringWithAppLocale(text)
				isSelected = isAddedToFavourites
				// Rebinds just this action's position so the presenter shows the new label and
				// selection.
				actionsAdapter.indexOf(id.adapterKey).let {
					actionsAdapter.notifyItemRangeChanged(it, 1)
				}
			}
		}
	}

	/**
	 * Maps each view model event to a UI step; errors are only logged, and an error ends this
	 * subscription.
	 */
	private fun observeEvents() {
		viewModel.events
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) }) { event ->
				when (event) {
					is MovieFragmentEvent.OpenView.Packaging -> openPackagingView()
					is MovieFragmentEvent.OpenView.Subscriptions -> openSubscriptionsFragment()
					is MovieFragmentEvent.AddAction -> addAction(event.action)
					is MovieFragmentEvent.RemoveAction -> removeAction(event.action)
					is MovieFragmentEvent.OpenDialog.DialogWithParams -> showDialog(event)
					is MovieFragmentEvent.OpenDialog.Rating -> showRateFragment(event.vod)
					is MovieFragmentEvent.OpenDialog.Auth -> showAuthRequiredDialog(event.stringRes)
					is MovieFragmentEvent.OpenDialog.Error -> showErrorDialog(event.message)
					is MovieFragmentEvent.OpenPlayback.Movie -> startMoviePlayback(event.vodId)
					is MovieFragmentEvent.PurchaseTvod -> showPurchasePrompt(event)
				}
			}
			.addTo(disposables)
	}

	/**
	 * The dialog also gets dismissed in showMovieDetails once details arrive.
	 */
	private fun observeLoadingAnimationStates() {
		viewModel.loadingStates
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) }) { state ->
				when (state) {
					is MovieFragmentState.LoadingAnimation.Gone -> loadingProgressDialog.dismiss()
					is MovieFragmentState.LoadingAnimation.Visible -> loadingProgressDialog.show()
				}
			}
			.addTo(disposables)
	}

	/**
	 * The returned Disposable is already in disposables; callers ignore it.
	 */
	private fun observePlayButtonDetailsStates(): Disposable =
		viewModel.playButtonState
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) }) { state ->
				when (state) {
					is MovieFragmentState.PlayButton.Play -> updatePlayButtonTitle(state.stringRes)
					is MovieFragmentState.PlayButton.Rent -> showBillingPrice(state.price)
					is MovieFragmentState.PlayButton.RentNotAvailable -> showBillingPrice(null)
					is MovieFragmentState.PlayButton.WaitingForPurchase -> showWaitingForPurchaseToComplete(state.stringRes)
				}
			}
			.addTo(disposables)

	private fun observeShownDetailsStates(): Disposable =
		viewModel.shownDetailsState
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) }) { state ->
				showMovieDetails(state.details)
			}
			.addTo(disposables)

	private fun observeFavoritesStatusStates(): Disposable =
		viewModel.favoritesStates
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) }) { state ->
				when (state) {
					is MovieFragmentState.FavoritesStatus.Added -> updateFavouritesButtonState(true)
					is MovieFragmentState.FavoritesStatus.Removed -> updateFavouritesButtonState(false)
				}
			}
			.addTo(disposables)

	/**
	 * Registered as a property initialiser because activity result launchers must be registered
	 * before the fragment is started; the callback receives what the player last played.
	 */
	private val playbackActivityLauncher = registerForActivityResult(
		PlaybackActivity.PlaybackContract()
	) { savedMedia ->
		when (savedMedia) {
			// When movie changed during playback, notify fragment view model about that
			is SavedMedia.Vod -> viewModel.onMovieChangedFromPlayer(savedMedia.id)
			else -> {}
		}
	}

	private fun startMoviePlayback(vodId: VodId) =
		playbackActivityLauncher.launch(PlaybackParams.VodIdParams(vodId, null))

	/**
	 * The listener is tied to this fragment's lifecycle and replaces any earlier one for the same
	 * key, so only the latest vod receives the rating result.
	 */
	private fun showRateFragment(vod: VodMetadata) {
		GuidedStepSupportFragment.add(
			requireActivity().supportFragmentManager,
			RateOptionsFragment.newInstance(vod)
		)
		requireActivity().supportFragmentManager.setFragmentResultListener(
			RateOptionsFragment.REQUEST_KEY, this
		) { _, bundle ->
			viewModel.onRateOptionsResult(bundle, vod)
		}
	}

	/**
	 * Leanback action ids are Long while sparse adapter keys are Int; values outside Int range
	 * would be truncated.
	 */
	val Long.adapterKey: Int
		get() = toInt()

	private fun addAction(action: Actions) {
		Timber.tag(TAG).d("addAction ${action.name}")
		// set replaces any action already at this key, so adding an action twice still shows it
		// once.
		actionsAdapter.set(action.id.adapterKey, actions[action])
	}

	private fun removeAction(action: Actions) {
		Timber.tag(TAG).d("removeAction ${action.name}")
		// Read before clear, because once the key is cleared indexOf no longer finds it.
		val index = actionsAdapter.indexOf(action.id.adapterKey)
		actionsAdapter.clear(action.id.adapterKey)
		actionsAdapter.notifyItemRangeChanged(index, 1)
	}

	private fun showAuthRequiredDialog(@StringRes message: Int) {
		launchAuthDialog(message)
			.subscribeOn(schedulerProvider.io)
			.observeOn(schedulerProvider.main)
			.subscribeBy(onError = { Timber.e(it) })
			.addTo(disposables)
	}

	/**
	 * Runs the dialog on the main thread and shows it only when an activity is attached and
	 * canPerformStateAction allows it.
	 */
	private fun launchAuthDialog(@StringRes message: Int): Completable =
		Completable
			.fromAction {
				activity?.let {
					if (it.canPerformStateAction()) {
						InvalidAccessDialog(it, message).show()
					}
				}
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(AndroidSchedulers.mainThread())

	private fun showDialog(event: MovieFragmentEvent.OpenDialog.DialogWithParams) {
		// Suffixing the key keeps this screen's dialog results apart, e.g. a key "buy" becomes
		// "buyMovieFragment".
		val parameters = event.params.copy(
			requestKey = event.params.requestKey + DIALOG_REQUEST_KEY_SUFFIX
		)
		TetPlusDialog.newInstance(parameters).show(parentFragmentManager, null)
	}

	/**
	 * Clears the background first so the new fragment does not show the blurred poster; the back
	 * stack entry lets Back return here, and onResume then restores the poster.
	 */
	private fun openSubscriptionsFragment() {
		backgroundManager?.clearDrawable()
		parentFragmentManager.beginTransaction()
			.replace(R.id.activity_movie_tv_root, SubscriptionsFragment.newInstance())
			.addToBackStack(null)
			.commit()
	}

	/**
	 * Same replacement flow as openSubscriptionsFragment, with the packaging screen.
	 */
	private fun openPackagingView() {
		backgroundManager?.clearDrawable()
		parentFragmentManager.beginTransaction()
			.replace(R.id.activity_movie_tv_root, PackagingFragment.newInstance())
			.addToBackStack(null)
			.commit()
	}

	private fun showBillingPrice(price: String?) {
		val context = requireContext()
		val text = context.getStringWithAppLocale(R.string.rent)

		// With a price, the label is the rent text, a space, then the price, e.g. "Rent" and
		// "9.99" give "Rent 9.99"; a null price leaves the plain rent text.
		val buttonText = price?.let { "$text $price" } ?: text
		actions[Actions.PURCHASE]?.run {
			label1 = buttonText
			val index = actionsAdapter.indexOf(id.adapterKey)
			actionsAdapter.notifyItemRangeChanged(index, 1)
		}
	}

	/**
	 * Does nothing when detached; otherwise puts the pending-purchase text on the purchase button.
	 */
	private fun showWaitingForPurchaseToComplete(@StringRes stringRes: Int) {
		context?.let {
			val buttonText = it.getStringWithAppLocale(stringRes)
			actions[Actions.PURCHASE]?.run {
				label1 = buttonText
				val index = actionsAdapter.indexOf(id.adapterKey)
				actionsAdapter.notifyItemRangeChanged(index, 1)
			}
		}
	}

	private fun updatePlayButtonTitle(@StringRes id: Int) {
		context?.let {
			val playButtonTitle = it.getStringWithAppLocale(id)
			actions[Actions.PLAY]?.run {
				label1 = playButtonTitle
				// this.id is the Action's id; the parameter named id is the string resource.
				val index = actionsAdapter.indexOf(this.id.adapterKey)
				actionsAdapter.notifyItemRangeChanged(index, 1)
			}
		}
	}

	/**
	 * Hands the view model the lazy streams; nothing inside them runs until the view model
	 * subscribes.
	 */
	private fun setUpItemRowAndBillingObservables() {
		viewModel.listRowHandlers = rows
		viewModel.episodeItemSelection = episodeListItemSelectionObserver
		viewModel.actionsClicksObservable = actionsClickObserver
	}

	private fun showErrorDialog(@StringRes aboutErrorResId: Int) {
		// Cancels the previous toast so repeated errors replace it instead of queueing.
		errorToast?.cancel()
		val msg: String = requireContext().getStringWithAppLocale(aboutErrorResId)
		errorToast = Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).also { it.show() }
	}

	/**
	 * Builds a new details row each time but reuses actionsAdapter, so button labels and
	 * visibility carry over when details change.
	 */
	private @Suppress("LongMethod") fun showMovieDetails(details: VodUIDetails) {

		val detailsOverview = DetailsOverviewRow(details).apply {
			actionsAdapter = this@MovieFragment.actionsAdapter
		}

		mainAdapter.set(DETAILS_ROW_INDEX, detailsOverview)
		// notify AbstractDetailsDescriptionPresenter to update DetailsOverviewView
		mainAdapter.notifyItemRangeChanged(mainAdapter.indexOf(DETAILS_ROW_INDEX), 1)

		// Only onResourceReady changes the row or background; the placeholder and error drawables
		// do nothing here, because onLoadCleared is empty.
		GlideApp.with(this)
			.asBitmap()
			.load(details.posterUrl.get())
			.placeholder(R.drawable.placeholder_movie_vertical)
			.error(R.drawable.placeholder_movie_vertical)
			.into(object: CustomTarget<Bitmap>() {
				override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
					// Kept in showPoster as well as run now, so onResume can reapply it later.
					showPoster = PosterImageUpdate(this@MovieFragment, resource, detailsOverview).apply {
						invoke()
					}
				}

				override fun onLoadCleared(placeholder: Drawable?) {
				}
			})

		// Key and position coincide here, because the details row has the lowest key.
		setSelectedPosition(DETAILS_ROW_INDEX, true)

		// Dismisses the loading dialog, since details arriving means loading is done.
		loadingProgressDialog.dismiss()
	}

	override fun onItemClicked(
		itemViewHolder: Presenter.ViewHolder?,
		item: Any?,
		rowViewHolder: RowPresenter.ViewHolder?,
		row: Row?
	) {
		// Tracks first; the view model then decides what the click does based on the item and its
		// row.
		tryTrackingContentSelection(item)
		viewModel.onItemClicked(item, row)
	}

	/**
	 * The billing flow gets the view model's progress callback; when it completes the view model
	 * is told of the purchase, while failures are only logged.
	 */
	private fun showPurchasePrompt(event: MovieFragmentEvent.PurchaseTvod) {
		launchInAppProductBillingFlowAction.invoke(requireActivity(),
			event.sku,
			event.vodId,
			event.item,
			this,
			viewModel::showInProgressDialog
		)
			.observeOn(schedulerProvider.main)
			.subscribeBy(
				onError = { Timber.e(it) },
				onComplete = { viewModel.onMoviePurchased() }
			)
			.addTo(disposables)
	}

	/**
	 * An inline function is necessary to use a generic variable
	 */
	private inline fun <reified T> createListRow(
		@StringRes title: Int,
		id: Long,
		noinline selectionHandler: (Int) -> Unit = { }
	): Single<ListRowHandler<T>> = createListRow(title, id, T::class.java, selectionHandler)

	/**
	 * Runs only when rows is subscribed, building the row, its adapter and the shared selection
	 * state together in one handler.
	 */
	private fun <T> createListRow(
		@StringRes title: Int,
		id: Long,
		clazz: Class<T>,
		selectionHandler: ((Int) -> Unit) = { }
	): Single<ListRowHandler<T>> =
		Single.fromCallable<ListRowHandler<T>> {
			// Matches on the exact class, so String and SeriesEpisodeItem share
			// listRowPresenterSelector while any other type, e.g. VodListItem, gets a new
			// MediaObjectPresenterSelector.
			val presenterSelector: PresenterSelector =
				when (clazz) {
					String::class.java,
					SeriesEpisodeItem::class.java -> listRowPresenterSelector
					else -> MediaObjectPresenterSelector()
				}

			val adapter = ArrayObjectAdapter(presenterSelector)

			// Shared between the row callback and the handler passed to the view model: the presenter
			// hands a selector while the row is bound, and takes it back (null) when it is unbound.
			val selectionInvoker = Ref.ObjectRef<((Int) -> Unit)?>()
			// A second shared holder, given to both ListRowSelectionBinder and the handler.
			val requestedPosition = Ref.ObjectRef<Int?>()

			// Its callback receives the row's selector: a non-null one is passed to
			// ListRowSelectionBinder with the shared holders, and null clears selectionInvoker.
			val row = SelectableListRow(
				id,
				HeaderItem(requireContext().getStringWithAppLocale(title)),
				adapter
			) { selectPosition ->
				selectPosition?.let(ListRowSelectionBinder(selectionInvoker, requestedPosition))
					?: run { selectionInvoker.element = null }
			}

			// The handler wraps the row, adapter, key, shared holders and selectionHandler; the
			// view model receives it through rows.
			CreateListRowHandler(row, this, id, adapter, selectionInvoker, selectionHandler, requestedPosition)
		}
}
