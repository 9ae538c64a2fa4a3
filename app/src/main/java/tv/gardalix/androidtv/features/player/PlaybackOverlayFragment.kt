/*
 * Drives the TV player's on-screen overlay: it hosts a PlaybackRowsFragment in a container it
 * shows or hides, passes remote-control keys to the shared PlaybackViewModel, and reacts to two
 * RxJava streams from that view model on the main thread. Playback events open one of three
 * guided-step track pickers in the parent fragment manager. Each picker's result comes back
 * through a listener keyed by that picker's REQUEST_KEY and goes on to the view model.
 * Controls-state updates set the visibility of the rows container and the skip button and may move
 * focus to the skip button. Subscriptions live from onViewCreated until onDestroyView, which
 * clears them and drops the binding.
 */
package tv.gardalix.androidtv.features.player

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.GuidedStepSupportFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import plus.tet.player.model.AudioTrack
import plus.tet.player.model.SubtitleTrack
import plus.tet.player.model.VideoTrack
import plus.tet.player.ui.model.SkipButtonState
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentPlaybackOverlayBinding
import tv.gardalix.androidtv.features.player.model.PlayerControlsState

class PlaybackOverlayFragment : BaseFragment() {

    /**
     * Injected in onAttach through the activity's playback subcomponent, so it must not be read
     * before then; it is used only to resolve skip button labels.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * activityViewModels returns the instance scoped to the activity, so key events, track choices
     * and skip presses from here reach the same view model as the rest of the player.
     */
    private val viewModel: PlaybackViewModel by activityViewModels()
    /**
     * Set only between onCreateView and onDestroyView; helpers read it with safe calls, so updates
     * that arrive without a view are ignored.
     */
    private var binding: FragmentPlaybackOverlayBinding? = null
    /**
     * Created once per fragment instance, so it outlives view recreation, which is why
     * onViewCreated checks isAdded before attaching it.
     */
    private val playbackRowsFragment = PlaybackRowsFragment()

    /**
     * Cleared rather than disposed in onDestroyView, so the container stays usable and the next
     * onViewCreated can add new subscriptions to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The cast throws if the hosting activity is not a PlaybackActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity() as PlaybackActivity).playbackSubcomponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaybackOverlayBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A second binding over the same view; it and the field refer to the same widgets.
        val binding = FragmentPlaybackOverlayBinding.bind(view)

        // When the view is recreated while this fragment instance lives on, the rows fragment is
        // already attached and is not replaced again.
        if (!playbackRowsFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(binding.playbackOverlayContentView.id, playbackRowsFragment)
                .commit()
        }

        // Both start hidden; the first controls state received decides what becomes visible.
        binding.btnSkipRoot.visibility = View.GONE
        binding.playbackOverlayContentView.visibility = View.GONE

        observePlaybackEvents()
        observeControlsState()

        // With this fragment as lifecycle owner, results arrive only while it is at least started.
        // Registering again for the same key replaces the earlier listener.
        setAudioTrackSelectionResultListener()
        setVideoTrackSelectionResultListener()
        setSubtitleTrackSelectionResultListener()
        // Reads the binding field, so it must run after onCreateView has set it.
        setSkipButtonClickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
        binding = null
    }

    /**
     * Returns true when the key is consumed; false lets normal key handling and focus navigation
     * go on.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        // keyboard input handled by GuidedStepSupportFragment
        if (GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(parentFragmentManager) != null)
            return false

        return when (event.keyCode) {
            // The view model's return value decides whether back is consumed here.
            KeyEvent.KEYCODE_BACK -> viewModel.onBackPressed()

            KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK -> {
                viewModel.onAudioButtonPressed()
                true
            }

            KeyEvent.KEYCODE_CAPTIONS -> {
                viewModel.onSubtitleButtonPressed()
                true
            }

            // Traces: controls and skip button both hidden: the key becomes play/pause and is
            // consumed. Controls visible: the view model is told, and false lets the focused
            // control act. Only the skip button visible: nothing is told, and the focused button
            // gets the click.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Nothing on screen to focus: toggle play/pause
                if (!areControlsVisible() && !isSkipButtonVisible()) {
                    viewModel.onKeyEvent()
                    viewModel.onPlayPausePressed()
                    return true
                }

                // Inform ViewModel about key event and let it decide how to handle it
                if (areControlsVisible())
                    viewModel.onKeyEvent()

                false
            }

            else -> {
                // D-pad and other keys count as activity for the view model but stay unconsumed,
                // so focus still moves.
                viewModel.onKeyEvent()
                false
            }
        }
    }

    /**
     * Without a view the safe call yields null, which is not VISIBLE, so this reads as hidden.
     */
    private fun areControlsVisible(): Boolean =
        binding?.playbackOverlayContentView?.visibility == View.VISIBLE

    private fun observePlaybackEvents() {
        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = this::onEventReceived)
            .addTo(disposables)
    }

    /**
     * Only the three track-selection events act here; the rest are received and ignored.
     */
    private fun onEventReceived(event: PlaybackEvent) {
        when (event) {

            is PlaybackEvent.ShowAudioTrackSelectionView -> {
                openAudioTrackSelection(audioTracks = event.audioTracks)
            }

            is PlaybackEvent.ShowVideoTrackSelectionView -> {
                openVideoTrackSelection(videoTracks = event.videoTracks)
            }

            is PlaybackEvent.ShowSubtitleTrackSelectionView -> {
                openSubtitleTrackSelection(subtitleTracks = event.subtitleTracks)
            }

            is PlaybackEvent.ShowBingeView -> {
            }

            is PlaybackEvent.HideBingeView -> {
            }

            is PlaybackEvent.ShowErrorMessage -> {
            }

            is PlaybackEvent.ShowStillWatchingPrompt -> {
            }

            is PlaybackEvent.StopPlayback -> {
            }
        }
    }

    private fun setAudioTrackSelectionResultListener() {
        parentFragmentManager.setFragmentResultListener(
            AudioTrackSelectionFragment.REQUEST_KEY,
            this
        ) { _, result -> onAudioTrackSelectionResult(result) }
    }

    /**
     * Only the topmost guided step is compared, so if another picker is on top this one is added
     * above it.
     */
    private fun openAudioTrackSelection(audioTracks: List<AudioTrack>) {
        val fragment =
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(parentFragmentManager)

        // already submitted?
        if (fragment is AudioTrackSelectionFragment)
            return

        val audioTrackSelectionFragment =
            AudioTrackSelectionFragment.newInstance(audioTracks)

        GuidedStepSupportFragment.add(
            parentFragmentManager,
            audioTrackSelectionFragment
        )
    }

    /**
     * parseResult turns the result bundle back into the chosen track for the view model.
     */
    private fun onAudioTrackSelectionResult(result: Bundle) {
        val track = AudioTrackSelectionFragment.parseResult(result)
        viewModel.onAudioTrackSelected(track)
    }

    private fun setVideoTrackSelectionResultListener() {
        parentFragmentManager.setFragmentResultListener(
            VideoTrackSelectionFragment.REQUEST_KEY,
            this
        ) { _, result -> onVideoTrackSelectionResult(result) }
    }

    /**
     * Same guard and flow as the audio picker, for video tracks.
     */
    private fun openVideoTrackSelection(videoTracks: List<VideoTrack>) {
        val fragment =
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(parentFragmentManager)

        // already submitted?
        if (fragment is VideoTrackSelectionFragment)
            return

        val videoTrackSelectionFragment =
            VideoTrackSelectionFragment.newInstance(videoTracks)

        GuidedStepSupportFragment.add(
            parentFragmentManager,
            videoTrackSelectionFragment
        )
    }

    private fun onVideoTrackSelectionResult(result: Bundle) {
        val track = VideoTrackSelectionFragment.parseResult(result)
        viewModel.onVideoTrackSelected(track)
    }

    private fun setSubtitleTrackSelectionResultListener() {
        parentFragmentManager.setFragmentResultListener(
            SubtitleTrackSelectionFragment.REQUEST_KEY,
            this
        ) { _, result -> onSubtitleTrackSelectionResult(result) }
    }

    /**
     * Same guard and flow as the audio picker, for subtitle tracks.
     */
    private fun openSubtitleTrackSelection(subtitleTracks: List<SubtitleTrack>) {
        val fragment =
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(parentFragmentManager)

        // already submitted?
        if (fragment is SubtitleTrackSelectionFragment)
            return

        val subtitleTrackSelectionFragment =
            SubtitleTrackSelectionFragment.newInstance(subtitleTracks)

        GuidedStepSupportFragment.add(
            parentFragmentManager,
            subtitleTrackSelectionFragment
        )
    }

    private fun onSubtitleTrackSelectionResult(result: Bundle) {
        val track = SubtitleTrackSelectionFragment.parseResult(result)
        viewModel.onSubtitleTrackSelected(track)
    }

    private fun observeControlsState() {
        viewModel.playerControlsState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = this::onControlsStateChanged)
            .addTo(disposables)
    }

    private fun onControlsStateChanged(state: PlayerControlsState) {
        val binding = binding ?: return
        // Captures the old visibility before it is overwritten, so the transition can be compared
        // below.
        val visible = binding.playbackOverlayContentView.visibility == View.VISIBLE
        binding.playbackOverlayContentView.visibility =
            if (state.controlsVisible) View.VISIBLE else View.GONE

        // Scroll PlaybackRowsFragment to controls row,
        // so next time the controls are visible,
        // we'll navigate back to control row.
        if (visible && !state.controlsVisible) {
            playbackRowsFragment.scrollToControlsRow()
        }

        // Runs before the focus checks so that isSkipButtonVisible reflects the new state.
        updateSkipButton(state)

        // Focus goes to a visible skip button when controls have just appeared or are hidden. If
        // the controls were already visible and stay visible, focus is left where the user put it.
        if (!visible && state.controlsVisible && isSkipButtonVisible()) {
            binding.btnSkipRoot.requestFocus()
        } else if (!state.controlsVisible && isSkipButtonVisible()) {
            binding.btnSkipRoot.requestFocus()
        }
    }

    /**
     * Examples: ShowSkipIntro with forceShow false is GONE while controls are hidden and VISIBLE
     * once they show; with forceShow true it is VISIBLE either way. Hide always hides the button
     * and leaves its old text in place.
     */
    private fun updateSkipButton(state: PlayerControlsState) {
        val binding = binding
        binding?.btnSkipRoot?.let { layout ->
            val shouldShow = when (state.skipButtonState) {
                is SkipButtonState.Hide -> false
                is SkipButtonState.ShowSkipIntro -> {
                    state.skipButtonState.forceShow || state.controlsVisible
                }

                is SkipButtonState.ShowSkipRecap -> {
                    state.skipButtonState.forceShow || state.controlsVisible
                }
            }
            layout.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        val skipTextRes = when (state.skipButtonState) {
            is SkipButtonState.ShowSkipIntro -> R.string.player_skip_intro
            is SkipButtonState.ShowSkipRecap -> R.string.player_skip_recap
            is SkipButtonState.Hide -> null
        }

        // The label is set whenever a skip state is present, even if the button stays hidden, so
        // it is already correct when the button appears.
        skipTextRes?.let { resId ->
            val text = stringProvider.getString(resId)
            this.binding?.btnSkipText?.text = text
        }
    }

    /**
     * Reports false when there is no view.
     */
    private fun isSkipButtonVisible() = binding?.btnSkipRoot?.visibility == View.VISIBLE

    private fun setSkipButtonClickListener() {
        // Bound once per view; a press only notifies the view model, which decides what to skip
        // through later state.
        binding?.btnSkipRoot?.setOnClickListener {
            viewModel.onSkipButtonPressed()
        }
    }
}
