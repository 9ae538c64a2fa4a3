/*
 * Styles guided action rows, setting each row's icon visibility after the base stylist binds the
 * row.
 */
package tv.gardalix.androidtv.features.filter

import android.view.View
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import tv.gardalix.androidtv.ui.CustomGuidedActionsStylist

class FilterActionsStylist : CustomGuidedActionsStylist() {

    override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
        // Called first so that the visibility set below overrides the base stylist.
        super.onBindViewHolder(vh, action)
        // The icon is shown only for actions with sub-actions or the clear action
        if (!action.hasSubActions() && action.id != FilterSelectionFragment.CLEAR_ACTION_ID) {
            vh.iconView.visibility = View.GONE
        } else {
            // Both branches assign because recycled view holders keep the previous action's
            // visibility.
            vh.iconView.visibility = View.VISIBLE
        }
    }

}
