/*
 * Binds guided actions with two changes to the default stylist: an action without an icon keeps an
 * empty but visible icon view, and, when modifyIconSize is set, each icon view is sized to a fixed
 * square.
 */
package tv.gardalix.androidtv.ui

import android.view.View
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import tv.gardalix.androidtv.R

open class CustomGuidedActionsStylist(private val modifyIconSize: Boolean = false) : GuidedActionsStylist() {

    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        super.onBindViewHolder(vh, action)
        if (action.icon == null) {
            vh.iconView.setImageDrawable(null)
            vh.iconView.visibility = View.VISIBLE
        } else if (modifyIconSize) {
            val lp = vh.iconView.layoutParams
            vh.iconView.context.resources.apply {
                lp.width = getDimensionPixelSize(R.dimen.padding_size_large)
                lp.height = getDimensionPixelSize(R.dimen.padding_size_large)
            }
            // Reassigning the params asks the view to lay itself out again at the new size.
            vh.iconView.layoutParams = lp
        }
    }
}
