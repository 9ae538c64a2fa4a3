/*
 * Maps filter option models to display items holding the localized title and a selected flag,
 * either one at a time or as a list matched by index.
 */
package tv.gardalix.androidtv.features.filter

import lv.shortcut.model.FilterOptionV2

data class FilterOptionView(
    val title: String,
    val isSelected: Boolean
) {
    companion object {

        @JvmStatic
        fun fromModel(filterOption: FilterOptionV2, isSelected: Boolean = false): FilterOptionView {
            return FilterOptionView(
                filterOption.localized,
                isSelected
            )
        }

        @JvmStatic
        fun fromModel(options: List<FilterOptionV2>, selections: List<Boolean>?): ArrayList<FilterOptionView> {
            // A null selections list leaves every option unselected; otherwise selections needs an
            // entry for each option index.
            return ArrayList(options.mapIndexed { i, v -> fromModel(v, selections?.get(i) ?: false) })
        }
    }
}
