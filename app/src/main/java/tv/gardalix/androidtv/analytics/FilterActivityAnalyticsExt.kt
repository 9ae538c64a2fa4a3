/*
 * Reports a selected item on the filter screen to analytics, skipping items that are not
 * Trackable.
 */
package tv.gardalix.androidtv.analytics

import lv.shortcut.analytics.Trackable
import tv.gardalix.androidtv.features.filter.FilterActivity

fun FilterActivity.trackContentSelection(item: Any) {
    if (item is Trackable) {
        analyticsTracker.trackContentSelection(item, analyticsScreen)
    }
}
