/*
 * Logs any throwable at warning level through Timber, serving as an error-consumer function.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

private object PurchaseErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.w(it, "Error getting current VOD")
    }
}
