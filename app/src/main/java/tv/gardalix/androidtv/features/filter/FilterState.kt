/*
 * State emitted for the filter list: Loading, or filters with per-filter option selections.
 */
package tv.gardalix.androidtv.features.filter

import lv.shortcut.model.FilterDefinition

sealed class FilterState {

    class Loaded(val filters: List<FilterDefinition>, val selections: List<List<Boolean>>) :
        FilterState()

    object Loading : FilterState()
}
