/*
 * Sets a poster bitmap on the details row as a deferred action, choosing between the loaded image
 * and a placeholder based on the fragment's state.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.leanback.widget.DetailsOverviewRow
import lv.shortcut.util.BitmapUtil
import tv.gardalix.androidtv.R

/**
 * Sets the loaded poster, or the placeholder when the fragment is not added.
 */
class PosterImageUpdate(
    private val fragment: MovieFragment,
    private val resource: Bitmap,
    private val detailsRow: DetailsOverviewRow
) : () -> Unit {

    override fun invoke() {
        // Conditions are checked in order: with an activity and added, the loaded bitmap is used;
        // with an activity but not added, the placeholder is used; with no activity, nothing
        // happens.
        when {
            (fragment.activity != null && fragment.isAdded) ->
                MovieFragment.setPosterImage(detailsRow, fragment, resource)

            fragment.activity != null -> {
                // This branch is reached only when activity was non-null, so requireActivity has
                // an activity to return.
                val placeholderDrawable =
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.placeholder_movie_vertical
                    )
                // The drawable is converted so both branches share setPosterImage.
                MovieFragment.setPosterImage(
                    detailsRow,
                    fragment,
                    BitmapUtil.drawableToBitmap(placeholderDrawable)
                )
            }

            else -> Unit
        }
    }
}
