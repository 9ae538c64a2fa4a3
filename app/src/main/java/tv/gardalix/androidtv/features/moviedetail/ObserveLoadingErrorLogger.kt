/*
 * Logs failures while observing loading animation states as warnings.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for observeLoadingAnimationStates subscription.
 */
internal object ObserveLoadingErrorLogger : (Throwable) -> Unit {
    /**
     * The error is formatted into the message string, so its stack trace is not logged.
     */
    override fun invoke(error: Throwable) = Timber.w("Error observing loading states: $error")
}
