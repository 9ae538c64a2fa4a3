/*
 * Logs one fixed debug message for any error, ignoring the Throwable's details.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

object MovieChangedFromPlayerLogger : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        Timber.d("Unable to retrieve last vod from subject")
    }
}
