/*
 * Shows the programme guide for one channel as a list of date rows, each row holding that date's
 * events. The fragment reads the channel ID from its arguments in onAttach, builds a subcomponent
 * with it, injects itself and registers the activity-scoped view model as a lifecycle observer.
 * Once the view exists, it wires adapter and recycler callbacks to the view model, then subscribes
 * to state and one-shot events on the main scheduler. State updates refresh the logo and the list
 * of days, while events open event details or start playback through the media rights helper. The
 * binding and both subscriptions are released in onDestroyView.
 */
package tv.gardalix.androidtv.features.onechannelguide

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.ui.ImageLoader
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.OneChannelGuideFragmentBinding
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.onechannelguide.date.GuideDateAdapter
import tv.gardalix.androidtv.features.onechannelguide.date.GuideDateViewHolder
import tv.gardalix.androidtv.features.player.PlaybackActivity
import androidx.core.os.bundleOf

class ChannelGuideFragment : BaseFragment(R.layout.one_channel_guide_fragment) {

    /**
     * Nullable so that callbacks arriving after onDestroyView find no view and do nothing.
     */
    private var binding: OneChannelGuideFragmentBinding? = null
    private lateinit var mediaRightsUIHelper: MediaRightsUIHelper

    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var viewModelFactory: ViewModelProviderFactory
    @Inject lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory
    /**
     * Shared with other fragments of the same activity. The factory is read lazily, so the first
     * access must come after injection in onAttach.
     */
    internal val viewModel: ChannelGuideViewModel by activityViewModels { viewModelFactory }
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached when the
     * view is recreated.
     */
    internal val adapter: GuideDateAdapter = GuideDateAdapter()

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with IllegalStateException when the fragment was not created through newInstance.
        val channelId = arguments?.getParcelable<Channel.Id>(EXTRA_CHANNEL_ID)?.value
                ?: error("Missing Channel ID!")
        Application.tvAppComponent.channelGuideFragmentSubcomponentBuilder()
                .channelId(channelId).build().inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OneChannelGuideFragmentBinding.bind(view).also { this.binding = it }
        setUpMediaRightsUIHelper()
        setUpRecycler(binding)
        observeState()
        observeEvents()
    }

    private fun setUpMediaRightsUIHelper() {
        val activity = requireActivity()
        // Rebuilt on each view creation. The requested fragment replaces the contents of R.id.root
        // and ignores the first callback argument, and playback opens PlaybackActivity.
        mediaRightsUIHelper = mediaRightsUIHelperFactory.create(
                activity = activity,
                showFragment = { _, fragment ->
                    replace(R.id.root, fragment)
                },
                startPlayback = { params ->
                    val context = requireContext()
                    PlaybackActivity.open(context, params)
                },
                lifecycleOwner = this@ChannelGuideFragment,
                fragmentManager = parentFragmentManager,
        )
    }

    private fun setUpRecycler(binding: OneChannelGuideFragmentBinding) {
        adapter.onItemClicked = { event ->
            viewModel.onItemClicked(event)
        }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // rows on screen are scrolled. Dates for which the view model has no index keep their
        // position.
        adapter.onItemSelected = { focusedEvent ->
            viewModel.onItemSelected(focusedEvent)
            // Keep every visible date row scrolled to its current position
            adapter.currentList.forEachIndexed { index, guideDate ->
                val viewHolder = binding.epgs.findViewHolderForAdapterPosition(index) as? GuideDateViewHolder
                val firstPositionForGuide = viewModel.getScrollIndexForDate(guideDate)
                if (firstPositionForGuide != null) viewHolder?.scrollToEvent(firstPositionForGuide)
            }
        }
        // Lets the adapter ask the view model where to scroll a date row as it binds it.
        adapter.getScrollPosition = { viewModel.getScrollIndexForDate(it) }

        binding.epgs.adapter = adapter
        binding.epgs.addItemDecoration(ChannelGuideDateItemDecoration())
        // Turns off the focus animation of the previously selected date, turns on the new one, and
        // reports the date to the view model. getOrNull skips the report when the position is
        // outside the current list, for example -1.
        binding.epgs.onSelectedPositionChanged = { position, previousPosition ->
            val viewHolderWithOldPosition = binding.epgs
                    .findViewHolderForAdapterPosition(previousPosition) as? GuideDateViewHolder
            val viewHolderWithNewPosition = binding.epgs
                    .findViewHolderForAdapterPosition(position) as? GuideDateViewHolder

            viewHolderWithOldPosition?.animateOnFocusChange(false)
            viewHolderWithNewPosition?.animateOnFocusChange(true)
            adapter.currentList.getOrNull(position)?.let(viewModel::onDateSelected)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear rather than dispose keeps the container usable, so the next onViewCreated can add
        // new subscriptions.
        disposables.clear()
    }

    private fun observeState() {
        viewModel.state
                .observeOn(schedulers.main)
                .subscribeBy(
                        onError = { Timber.tag(TAG).w(it, "Error observing state") },
                        onNext = this::onStateChanged
                )
                .addTo(disposables)
    }

    private fun onStateChanged(channelGuideState: ChannelGuideState) {
        updateLogo(channelGuideState.channelLogoUrl)
        updateData(channelGuideState)
    }

    private fun updateLogo(logo: ImageUrl) {
        binding?.channelLogo?.let {
            ImageLoader.load(it, logo) {
                placeholder(R.drawable.placeholder_channel_square_transparent)
            }
        }
    }

    private fun updateData(channelGuideState: ChannelGuideState) {
        // The scroll waits for the commit callback so the new days are in the adapter first. If
        // the view has already been destroyed, no scroll happens and onScrolledToDate is not
        // called.
        adapter.submitList(channelGuideState.days) {
            channelGuideState.initialIndexToScroll?.let { scrollToDatePosition ->
                binding?.epgs?.let { epgs ->
                    epgs.scrollToPosition(scrollToDatePosition)
                    viewModel.onScrolledToDate()
                }
            }
        }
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

    private fun onEventReceived(channelGuideEvent: ChannelGuideEvent) {
        when (channelGuideEvent) {
            is ChannelGuideEvent.OpenEvent -> {
                // Uses the channel and event IDs carried by the event, not the fragment's own
                // argument.
                EventActivity.createInstance(requireActivity(), channelGuideEvent.channelId, channelGuideEvent.eventId)
            }
            is ChannelGuideEvent.OpenPlayback -> {
                // Playback goes through the media rights helper rather than straight to
                // PlaybackActivity.
                mediaRightsUIHelper.play(channelGuideEvent.params)
            }
        }
    }

    companion object {
        private const val TAG = "ChannelGuideFragment"

        private const val EXTRA_CHANNEL_ID = "channelId"

        /**
         * The only place shown that sets EXTRA_CHANNEL_ID, which onAttach requires.
         */
        fun newInstance(channelId: Channel.Id) = ChannelGuideFragment().apply {
            arguments = bundleOf(EXTRA_CHANNEL_ID to channelId)
        }
    }
}
