/*
 * Shows the available audio tracks as guided-step actions, marks the currently selected one with a
 * bullet icon, and hands the picked track back to the parent fragment manager as a fragment
 * result. newInstance stores the tracks in the arguments. onCreate reads them back before the base
 * class builds its actions. Each action's id is the track's list index, which
 * onGuidedActionClicked uses to find the track again. The listener registered under REQUEST_KEY
 * decodes that result with parseResult.
 */
package tv.gardalix.androidtv.features.player

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import lv.shortcut.extensions.getStringWithAppLocale
import plus.tet.player.model.AudioTrack
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.ui.CustomGuidedActionsStylist

class AudioTrackSelectionFragment : BaseGuidedStepSupportFragment() {
  companion object {
    const val REQUEST_KEY = "AudioTrackSelectionFragment.REQUEST_KEY"
    private const val RESULT_TRACK = "AudioTrackSelectionFragment.RESULT_TRACK"
    private const val EXTRA_TRACKS = "AudioTrackSelectionFragment.EXTRA_TRACKS"

    /**
     * The list is copied into an ArrayList so bundleOf can store it as a parcelable array list.
     */
    fun newInstance(audioTracks: List<AudioTrack>) = AudioTrackSelectionFragment().apply {
      arguments = bundleOf(EXTRA_TRACKS to ArrayList(audioTracks))
    }

    /**
     * Throws IllegalStateException when the bundle holds no track under RESULT_TRACK.
     */
    fun parseResult(bundle: Bundle): AudioTrack = bundle.getParcelable(RESULT_TRACK)
      ?: error("No track found in bundle")
  }

  private lateinit var audioTracks: List<AudioTrack>

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate because the guided step base class builds its actions during
    // onCreate, and onCreateActions reads audioTracks.
    audioTracks = arguments?.getParcelableArrayList(EXTRA_TRACKS)
      ?: error("Missing AudioTrackActions!")

    super.onCreate(savedInstanceState)
  }

  override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
    val title = requireContext().getStringWithAppLocale(R.string.player_language)
    return GuidanceStylist.Guidance(title, "", "", null)
  }

  override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
    audioTracks.forEachIndexed { index, track ->
      val action = GuidedAction.Builder(requireContext())
        .id(index.toLong())
        .title(track.language).apply {
          if (track.isSelected) {
            icon(R.drawable.lb_details_description_bullet)
          }
        }
        .build()
      actions.add(action)
    }
  }

  override fun onGuidedActionClicked(action: GuidedAction) {
    super.onGuidedActionClicked(action)

    val track = audioTracks[action.id.toInt()]
    parentFragmentManager.setFragmentResult(
      REQUEST_KEY,
      bundleOf(RESULT_TRACK to track)
    )
    // Closes the guided step only after the result is posted, so the listener receives the chosen
    // track.
    finishGuidedStepSupportFragments()
  }

  override fun onCreateActionsStylist(): GuidedActionsStylist = CustomGuidedActionsStylist()
}
