/*
 * Builds display models from FilterDefinition data. Each filter view carries the localized title,
 * a checked flag and option views, and the flag and option views are built from the same
 * per-option selection flags.
 */
package tv.gardalix.androidtv.features.filter

import lv.shortcut.model.FilterDefinition

data class FilterView(
    val title: String,
    val isChecked: Boolean,
    val optionViews: ArrayList<FilterOptionView>
) {
    companion object {
        @JvmStatic
        fun fromModel(
            filter: FilterDefinition,
            selections: List<Boolean>? = null
        ): FilterView {
            // A filter counts as checked when any option is selected. Null or empty selections
            // give false.
            val filterIsChecked = selections?.any { it } == true
            return FilterView(
                filter.localized,
                filterIsChecked,
                FilterOptionView.fromModel(filter.options, selections)
            )
        }

        @JvmStatic
        fun fromModel(
            filters: List<FilterDefinition>,
            selections: List<List<Boolean>>? = null
        ): ArrayList<FilterView> {
            return ArrayList(filters.mapIndexed { index, item ->
                fromModel(item, selections?.get(index))
            })
        }
    }
}
