/*
 * Sets the offsets of the guide's date list, spacing its columns with a dimension resource.
 */
package tv.gardalix.androidtv.features.onechannelguide

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.gardalix.androidtv.R

/** A gap after every day column but the last. */
class ChannelGuideDateItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no gap. With 5 items, positions 0 to 3 get the gap
        // and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = view.resources.getDimensionPixelSize(R.dimen.padding_size_xxlarge)
        }
    }
}
