/*
 * Logs failures while observing shown detail states as warnings.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for observeShownDetailsStates subscription.
 */
internal object ObserveShownDetailsErrorLogger : (Throwable) -> Unit {
    /**
     * The error text is put into the message, not passed to Timber as a throwable.
     */
    override fun invoke(error: Throwable) =
        Timber.w("Error observing shown detail states: $error")
}
