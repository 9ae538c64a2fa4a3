/*
 * Exposes the adapters behind the guided action list and the button action list, read from each
 * stylist's grid view, so both need the views created first.
 */
package tv.gardalix.androidtv.base

import androidx.leanback.widget.GuidedActionAdapter

open class CustomGuidedStepSupportFragment : BaseGuidedStepSupportFragment() {

    fun getActionAdapter(): GuidedActionAdapter {
        return guidedActionsStylist.actionsGridView.adapter as GuidedActionAdapter
    }

    fun getButtonActionAdapter(): GuidedActionAdapter {
        return guidedButtonActionsStylist.actionsGridView.adapter as GuidedActionAdapter
    }
}
