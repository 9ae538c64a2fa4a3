/*
 * Writes a fixed debug message for any error, discarding the Throwable.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

object ObserveVodActionsLogger : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        Timber.d("Failed to set up vod actions observer.")
    }
}
