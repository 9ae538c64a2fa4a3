/*
 * Records a filter option tap as a button selection on the filter-group screen, passing the option
 * name and its enabled flag.
 */
package tv.gardalix.androidtv.analytics

import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.events.SelectItemEventButton
import tv.gardalix.androidtv.features.filter.FilterViewModel

fun FilterViewModel.trackOptionSelection(optionName: String, enabled: Boolean) {
    analyticsTracker.trackItemSelection(
            SelectItemEventButton("FilterOption", enabled),
            Screen.FILTER_GROUP,
            optionName
    )
}
