/*
 * Shows a TV rows screen of service groups with a points header, driven by the state and event
 * streams of PackagingViewModel. onCreate injects dependencies and registers the upgrade-dialog
 * result listener. onViewCreated wires clicks, the progress bar, grid alignment and the adapter,
 * then subscribes to both streams on the main thread. Loading shows the progress bar; Loaded hides
 * it, fills the header and hands the groups to ListRowCoordinator to build one list row per group.
 * Events open TetPlusDialog instances whose request keys carry the same suffix as the registered
 * listener, show toasts, or push SubscriptionsFragment; subscriptions and view references are
 * released in onDestroyView.
 */
package tv.gardalix.androidtv.features.packaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.packaging.PackagingDialogParamFactory
import lv.shortcut.features.packaging.PackagingEvent
import lv.shortcut.features.packaging.PackagingState
import lv.shortcut.features.packaging.PackagingViewModel
import lv.shortcut.features.packaging.model.ServiceGroup
import lv.shortcut.features.packaging.model.ServiceItem
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseRowsSupportFragment
import tv.gardalix.androidtv.databinding.FragmentPackagingBinding
import tv.gardalix.androidtv.features.packaging.presenter.ServiceItemPresenterSelector
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment
import tv.gardalix.androidtv.ui.TetPlusDialog
import tv.gardalix.androidtv.util.ListRowCoordinator

class PackagingFragment : BaseRowsSupportFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory
    /**
     * Created lazily from the injected factory, so nothing may touch it before the inject call in
     * onCreate has run.
     */
    private val viewModel: PackagingViewModel by viewModels { viewModelFactory }
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check.
     */
    private var binding: FragmentPackagingBinding? = null
    @Inject
    lateinit var packagingDialogParamFactory: PackagingDialogParamFactory

    private var progressBarManager: ProgressBarManager? = null
    @Inject
    lateinit var stringProvider: StringProvider
    /**
     * Kept as a field, so it outlives view recreation and is filled again on the next Loaded
     * state.
     */
    private val adapter: ArrayObjectAdapter = ArrayObjectAdapter(ListRowPresenter())
    private val serviceItemPresenterSelector = ServiceItemPresenterSelector()
    private val serviceItemDiffCallback = ServiceItemDiffCallback()
    private val listRowCoordinator = ListRowCoordinator()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is recreated.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Application.tvAppComponent.inject(this)

        // The key is the upgrade request key plus DIALOG_REQUEST_KEY_SUFFIX, e.g.
        // REQUEST_KEY_UPGRADE + "PackagingFragment", the same key showDialog produces for the
        // dialog from showUpgradePrompt, so its result triggers onChangeSubscriptionClicked.
        setUpgradeSubscriptionDialogResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The rows view from super.onCreateView is built against gridViewContainer and then added
        // to it, so the title and points views from this layout sit around the grid.
        val view = FragmentPackagingBinding.inflate(inflater, container, false).also { binding ->
            super.onCreateView(inflater, binding.gridViewContainer, savedInstanceState)?.let {
                binding.gridViewContainer.addView(it)
            }
            this.binding = binding
        }
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.title?.text = stringProvider.getString(R.string.account_item_packaging)

        // Order matters: the progress bar manager and the adapter must exist before observeState,
        // because the first Loading or Loaded state can arrive right after subscribing.
        setOnClickListener()
        initProgressBarManager(view)
        adjustGridAlignment(view)
        setAdapter(adapter)

        observeState()
        observeEvents()
    }

    private fun setUpgradeSubscriptionDialogResultListener() {
        parentFragmentManager.setTetPlusDialogResultListener(
            PackagingDialogParamFactory.REQUEST_KEY_UPGRADE + DIALOG_REQUEST_KEY_SUFFIX,
            this,
            { viewModel.onChangeSubscriptionClicked() }
        )
    }

    private fun setOnClickListener() {
        // Any item that is not a Channel, VodService or ChannelBundle throws an
        // IllegalStateException through error().
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is ServiceItem.Channel -> viewModel.onChannelClicked(item)
                is ServiceItem.VodService -> viewModel.onVodClicked(item)
                is ServiceItem.ChannelBundle -> viewModel.onChannelBundleClicked(item)
                else -> error("Unknown item clicked $item")
            }
        }
    }

    private fun initProgressBarManager(view: View) {
        // When the root is not a ViewGroup the manager stays null, and the show and hide calls in
        // the state handlers do nothing.
        val rootView = view as? ViewGroup
        if (rootView != null) {
            progressBarManager = ProgressBarManager()
                .apply { setRootView(rootView) }
        }
    }

    private fun adjustGridAlignment(view: View) {
        // With both percentages disabled only the pixel offsets count: rows line up to the high
        // edge of the window, with the item offset set to minus the header height.
        verticalGridView.itemAlignmentOffset =
            -view.context.resources.getDimensionPixelSize(R.dimen.lb_browse_header_height)
        verticalGridView.itemAlignmentOffsetPercent =
            BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED
        verticalGridView.windowAlignmentOffset = 0
        verticalGridView.windowAlignmentOffsetPercent =
            BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
        verticalGridView.windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops delivery to a destroyed view; the ViewModel survives, so onViewCreated subscribes
        // again when the view comes back.
        disposables.clear()
        progressBarManager = null
        binding = null
    }

    private fun observeState() {
        viewModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onStateChanged)
            .addTo(disposables)
    }

    private fun observeEvents() {
        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onEventReceived)
            .addTo(disposables)
    }

    private fun onStateChanged(state: PackagingState) {
        when (state) {
            is PackagingState.Loading -> progressBarManager?.show()
            is PackagingState.Loaded -> onLoaded(state)
        }
    }

    private fun onLoaded(state: PackagingState.Loaded) {
        progressBarManager?.hide()
        updateHeader(state)

        // Passes the outer adapter plus callbacks for each group's header, its services, a new
        // per-row adapter using the shared presenter selector, and the shared diff callback.
        listRowCoordinator.setRows(
            adapter,
            state.serviceGroups,
            this::getHeader,
            ServiceGroup::services,
            { ArrayObjectAdapter(serviceItemPresenterSelector) },
            { serviceItemDiffCallback }
        )
    }

    /**
     * The title is always turned into a plain string; a description is set only when the group has
     * one, otherwise it stays null.
     */
    private fun getHeader(serviceGroup: ServiceGroup) = HeaderItem(
        stringProvider.fromText(serviceGroup.title).toString()
    ).apply {
        description = serviceGroup.description?.let { stringProvider.fromText(it) }
    }

    private fun updateHeader(state: PackagingState.Loaded) {
        binding?.let { binding ->
            binding.availablePoints.text = state.points.available.toString()
            binding.totalPoints.text = stringProvider
                .getString(R.string.packaging_total_points_short, state.points.total)
        }
    }

    // Expression body keeps the when exhaustive over the sealed event types
    private fun onEventReceived(event: PackagingEvent) = when (event) {
        is PackagingEvent.NotEnoughPoints.ShowChangeContentDialog -> showChangeContentDialog(
            event
        )
        is PackagingEvent.NotEnoughPoints.ShowUpgradeOnOtherPlatformPrompt -> showUpgradeOnOtherPlatformPrompt(
            event
        )
        is PackagingEvent.NotEnoughPoints.ShowUpgradePrompt -> showUpgradePrompt(event)
        is PackagingEvent.ShowErrorMessage -> showErrorMessage(event)
        is PackagingEvent.ShowStaticChannelDialog -> showStaticChannelDialog(event)
        is PackagingEvent.ShowSubscriptionView -> showSubscriptionView()
    }

    /**
     * When the fragment is detached, context is null and the toast is skipped.
     */
    private fun showErrorMessage(event: PackagingEvent.ShowErrorMessage) {
        context?.let { context ->
            Toast.makeText(context, stringProvider.fromText(event.text), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showStaticChannelDialog(event: PackagingEvent.ShowStaticChannelDialog) {
        showDialog(
            packagingDialogParamFactory
                .staticChannelIncluded(channelLogoUrl = event.channelLogoUrl)
        )
    }

    private fun showUpgradePrompt(event: PackagingEvent.NotEnoughPoints.ShowUpgradePrompt) {
        showDialog(
            packagingDialogParamFactory.upgradeSubscription(
                missingPoints = event.missingPoints,
                title = event.title,
                icon = event.icon,
            )
        )
    }

    private fun showUpgradeOnOtherPlatformPrompt(event: PackagingEvent.NotEnoughPoints.ShowUpgradeOnOtherPlatformPrompt) {
        showDialog(
            packagingDialogParamFactory.upgradeSubscriptionOtherPlatform(
                missingPoints = event.missingPoints,
                title = event.title,
                icon = event.icon,
            )
        )
    }

    /**
     * Builds the change-content dialog with isForward set to false; the other fields come straight
     * from the event.
     */
    private fun showChangeContentDialog(event: PackagingEvent.NotEnoughPoints.ShowChangeContentDialog) {
        showDialog(
            packagingDialogParamFactory.changeContent(
                missingPoints = event.missingPoints,
                title = event.title,
                icon = event.icon,
                isForward = false,
            )
        )
    }

    /**
     * Appends the suffix to whatever request key the factory set, so results come back under keys
     * in this fragment's namespace; only the upgrade key has a listener registered here.
     */
    private fun showDialog(params: TetPlusDialogParams) {
        TetPlusDialog
            .newInstance(
                params.copy(requestKey = params.requestKey + DIALOG_REQUEST_KEY_SUFFIX)
            )
            .show(parentFragmentManager, null)
    }

    /**
     * Hides the fragment currently in activity_main_root instead of replacing it, and puts the
     * transaction on the back stack, so pressing back removes SubscriptionsFragment and shows the
     * hidden fragment again.
     */
    private fun showSubscriptionView() {
        parentFragmentManager
            .beginTransaction()
            .apply {
                parentFragmentManager.findFragmentById(R.id.activity_main_root)
                    ?.let(this::hide)
                add(R.id.activity_main_root, SubscriptionsFragment.newInstance())
                addToBackStack(null)
            }
            .commit()
    }

    companion object {
        /**
         * Shared by setUpgradeSubscriptionDialogResultListener and showDialog; both must use the
         * same value or upgrade results are never received.
         */
        private const val DIALOG_REQUEST_KEY_SUFFIX = "PackagingFragment"

        /**
         * Takes no arguments; all dependencies come from injection in onCreate.
         */
        fun newInstance() = PackagingFragment()
    }
}
