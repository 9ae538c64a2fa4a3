package tv.gardalix.androidtv.features.filter

import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.FilterDefinition

sealed class FilterEvent {
    class RefreshFilter(val filter: FilterDefinition, val position: Int, val selections: List<Boolean>) : FilterEvent()
    /**
     * Position defaults to -1, the same default openFilterSelectionView uses.
     */
    class OpenFilterSelectionView(val position: Int = -1) : FilterEvent()
    class OpenMovie(val input: VodInput) : FilterEvent()
}
