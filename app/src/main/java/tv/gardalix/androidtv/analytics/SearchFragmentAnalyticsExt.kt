/*
 * Reports a content selection from search results; the category is attached only when the row is a
 * CategoryListRow, otherwise null is passed.
 */
package tv.gardalix.androidtv.analytics

import androidx.leanback.widget.Row
import lv.shortcut.analytics.Trackable
import tv.gardalix.androidtv.features.search.SearchFragment
import tv.gardalix.androidtv.model.CategoryListRow

fun SearchFragment.trackContentSelection(item: Any, row: Row) {
    if (item is Trackable) {
        val category = (row as? CategoryListRow)?.category
        analyticsTracker.trackContentSelection(item, analyticsScreen, category)
    }
}
