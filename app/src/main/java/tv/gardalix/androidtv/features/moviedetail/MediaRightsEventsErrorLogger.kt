/*
 * Logs errors from the media rights event stream as warnings, including the throwable.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

object MediaRightsEventsErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "Error observing MediaRightsHelper events")
    }
}
