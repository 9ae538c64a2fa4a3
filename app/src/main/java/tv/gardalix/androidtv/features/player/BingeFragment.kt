/*
 * Shows a next-episode prompt with the episode title, a play button, a cancel button and a
 * progress bar that fills over the prompt duration. onCreate reads the arguments that
 * createInstance stored. onViewCreated then wires the buttons, focuses play, fills the texts and
 * starts the animator. Both choices go to the activity-scoped PlaybackViewModel. Back presses
 * reach the fragment only through onKeyEvent, which the host calls. onDestroyView cancels the
 * animator and drops the view binding.
 */
package tv.gardalix.androidtv.features.player

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import kotlin.math.roundToInt
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentNextEpisodeBinding

class BingeFragment : BaseFragment() {
  companion object {
    private const val EXTRA_EPISODE_TITLE = "episodeTitle"
    private const val EXTRA_PROMPT_DURATION = "promptDuration"

    fun createInstance(
      episodeTitle: String,
      promptDuration: Long
    ) = BingeFragment().apply {
      arguments = bundleOf(
        EXTRA_EPISODE_TITLE to episodeTitle,
        EXTRA_PROMPT_DURATION to promptDuration
      )
    }
  }

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  private var binding: FragmentNextEpisodeBinding? = null
  private var progressAnimator: ValueAnimator? = null
  private lateinit var nextEpisodeTitle: String
  private var promptDuration: Long = 0

  /**
   * Scoped to the activity, so this is the same PlaybackViewModel instance that the activity's
   * other users of it see.
   */
  private val viewModel: PlaybackViewModel by activityViewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    nextEpisodeTitle = arguments?.getString(EXTRA_EPISODE_TITLE) ?: ""
    promptDuration = arguments?.getLong(EXTRA_PROMPT_DURATION)
      ?: error("Prompt duration not given")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentNextEpisodeBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Uses the stored binding, or binds the given view if none is held.
    val binding = this.binding ?: FragmentNextEpisodeBinding.bind(view)

    binding.playIcon.setOnClickListener {
      onContinueBinge()
    }
    binding.backButton.setOnClickListener {
      onCancelBinge()
    }
    // Play gets focus first, so pressing select on the remote continues straight away.
    binding.playIcon.requestFocus()
    populateTextFields(binding)

    animateProgressBar(binding)
  }

  override fun onDestroyView() {
    // Cancelling stops the update listener from writing to the progress bar of a destroyed view.
    progressAnimator?.cancel()
    progressAnimator = null
    binding = null
    super.onDestroyView()
  }

  private fun populateTextFields(binding: FragmentNextEpisodeBinding) {
    binding.title.text = nextEpisodeTitle
    binding.label.text =
      requireContext().getStringWithAppLocale(R.string.player_next_episode)
    binding.backButton.text =
      requireContext().getStringWithAppLocale(R.string.cancel)
  }

  private fun animateProgressBar(binding: FragmentNextEpisodeBinding) {
    // The bar's range equals the duration in milliseconds, the unit ValueAnimator uses: a 10000 ms
    // prompt gives max 10000.
    binding.progressBar.max = promptDuration.toInt()
    val animation = ValueAnimator()
    animation.duration = promptDuration
    animation.setFloatValues(0f, 1f)
    animation.addUpdateListener {
      // Scales the fraction back to the bar's range. For example, 10000 × 0.25 gives progress
      // 2500.
      binding.progressBar.progress =
        (promptDuration * it.animatedFraction).roundToInt()
    }
    progressAnimator = animation
    animation.start()
  }

  fun onKeyEvent(event: KeyEvent) {
    // Reacts only to the key release, so one back press cancels once rather than on both down and
    // up.
    if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
      onCancelBinge()
    }
  }

  private fun onContinueBinge() {
    viewModel.onContinueBingeClicked()
  }

  private fun onCancelBinge() {
    viewModel.onCancelBingeClicked()
  }
}
