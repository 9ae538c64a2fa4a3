/*
 * Vertical grid presenter that builds its grid from a custom layout and keeps the most recently
 * initialized grid view, so callers can move its selection directly.
 */
package tv.gardalix.androidtv.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import tv.gardalix.androidtv.R

class CustomVerticalGridPresenter : VerticalGridPresenter() {

    private var verticalGridView: VerticalGridView? = null

    override fun createGridViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vertical_grid, parent, false)
        val gridView = view.findViewById<VerticalGridView>(R.id.browse_grid)
        // The holder wraps the browse_grid view found inside the inflated layout, not the layout's
        // root.
        return ViewHolder(gridView)
    }

    override fun initializeGridViewHolder(vh: ViewHolder?) {
        super.initializeGridViewHolder(vh)
        verticalGridView = vh?.gridView
    }

    fun setSelectedPosition(position: Int) {
        // Does nothing until a grid view holder has been initialized.
        verticalGridView?.selectedPosition = position
    }
}
