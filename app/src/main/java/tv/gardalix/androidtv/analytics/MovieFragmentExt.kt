/*
 * Reports a selected item on the movie screen to analytics; null and non-Trackable items are
 * ignored.
 */
package tv.gardalix.androidtv.analytics

import lv.shortcut.analytics.Trackable
import tv.gardalix.androidtv.features.moviedetail.MovieFragment

fun MovieFragment.tryTrackingContentSelection(item: Any?) {
    if (item != null && item is Trackable) {
        analyticsTracker.trackContentSelection(item, analyticsScreen)
    }
}
