/*
 * Wraps a host activity to open movie details through MovieActivity or to push the filter
 * selection guided step onto its fragment manager.
 */
package tv.gardalix.androidtv.features.filter

import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment

import lv.shortcut.features.vod.model.VodInput

import tv.gardalix.androidtv.features.moviedetail.MovieActivity

class FilterNavigator<T : FragmentActivity>(val activity: T) {

    fun openMovieDetailsView(input: VodInput) {
        // The third argument is true only for series inputs.
        MovieActivity.startActivity(
            activity,
            input,
            input is VodInput.Series
        )
    }

    fun openFilterSelectionView(position: Int = FilterSelectionFragment.NO_POSITION) {
        FilterSelectionFragment.newInstance(position).let {
            GuidedStepSupportFragment.add(activity.supportFragmentManager, it)
        }
    }
}
