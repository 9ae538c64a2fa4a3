/*
 * Presents the given video tracks as a quality menu of leanback guided actions, each titled by
 * track name, with a bullet on the selected one. A click posts that track to the parent fragment
 * manager under REQUEST_KEY and finishes the guided step, and the receiver decodes it with
 * parseResult. Tracks arrive through the arguments that newInstance sets, and action ids double as
 * indexes into that list.
 */
package tv.gardalix.androidtv.features.player

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import lv.shortcut.extensions.getStringWithAppLocale

import plus.tet.player.model.VideoTrack

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.ui.CustomGuidedActionsStylist

class VideoTrackSelectionFragment : BaseGuidedStepSupportFragment() {

    private lateinit var videoTracks: List<VideoTrack>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the lateinit list exists if actions are created as part of
        // the base onCreate.
        videoTracks =
            arguments?.getParcelableArrayList<VideoTrack>(EXTRA_TRACKS)
                ?: throw IllegalStateException("Missing AudioTrackActions!")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(requireContext().getStringWithAppLocale(R.string.player_quality), "", "", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Each action's id is its index: with three tracks and the middle one selected, ids run
        // from 0 to 2 and only id 1 gets the bullet.
        videoTracks.forEachIndexed { index, track ->
            GuidedAction.Builder(requireContext())
                    .id(index.toLong())
                    .title(track.name)
                    .also {
                        when {
                            track.isSelected ->
                                it.icon(R.drawable.lb_details_description_bullet)
                        }
                    }
                    .build()
                    .let(actions::add)
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // Indexes by the id assigned in onCreateActions, and the track itself becomes the
        // parcelable result.
        videoTracks[action.id.toInt()]
                .let { parcelable ->
                    parentFragmentManager.setFragmentResult(REQUEST_KEY,
                            bundleOf(RESULT_TRACK to parcelable))
                }
        // Leaves the guided flow once the choice has been delivered.
        finishGuidedStepSupportFragments()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = CustomGuidedActionsStylist()

    companion object {
        const val REQUEST_KEY = "VideoTrackSelectionFragment.REQUEST_KEY"

        private const val EXTRA_TRACKS = "VideoTrackSelectionFragment.EXTRA_TRACKS"
        private const val RESULT_TRACK = "VideoTrackSelectionFragment.RESULT_TRACK"

        fun newInstance(videoTracks: List<VideoTrack>): VideoTrackSelectionFragment {
            return VideoTrackSelectionFragment().apply {
                // Copied into an ArrayList to match the getParcelableArrayList read in onCreate.
                arguments = bundleOf(
                        EXTRA_TRACKS to ArrayList(videoTracks)
                )
            }
        }

        fun parseResult(bundle: Bundle): VideoTrack {
            // Fails fast with IllegalStateException when no track is present under RESULT_TRACK.
            return bundle.getParcelable(RESULT_TRACK)
                    ?: throw IllegalStateException("No track found in bundle")
        }
    }
}
