/*
 * Logs failures while observing favorite status states as warnings.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for observeFavoritesStatusStates subscription.
 */
internal object ObserveFavoritesErrorLogger : (Throwable) -> Unit {
    /**
     * The throwable is put into the message text, so no stack trace is logged.
     */
    override fun invoke(error: Throwable) = Timber.w("Error observing favorite states: $error")
}
