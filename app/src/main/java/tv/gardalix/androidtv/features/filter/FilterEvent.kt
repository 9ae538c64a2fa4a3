/*
 * A sealed, closed set of filter events: refresh a filter at a position with its selection flags,
 * open the filter selection view, or open a movie from its input.
 */
package tv.gardalix.androidtv.features.filter

import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.FilterDefinition

sealed class FilterEvent {
    class RefreshFilter(val filter: FilterDefinition, val position: Int, val selections: List<Boolean>) : FilterEvent()
    /**
     * Position defaults to NO_POSITION, the same default openFilterSelectionView uses.
     */
    class OpenFilterSelectionView(val position: Int = FilterSelectionFragment.NO_POSITION) : FilterEvent()
    class OpenMovie(val input: VodInput) : FilterEvent()
}
