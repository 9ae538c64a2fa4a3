/*
 * Logs failures while observing play button detail states as warnings.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for observePlayButtonDetailsStates subscription.
 */
internal object ObservePlayButtonErrorLogger : (Throwable) -> Unit {
    /**
     * Only the error's toString appears in the warning; its stack trace is not logged.
     */
    override fun invoke(error: Throwable) = Timber.w("Error observing play button states: $error")
}
