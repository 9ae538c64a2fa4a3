/*
 * Logs failures of the event stream subscription as warnings.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for observeEvents subscription.
 */
internal object ObserveEventsErrorLogger : (Throwable) -> Unit {
    /**
     * The message holds only the throwable's toString, with no stack trace.
     */
    override fun invoke(throwable: Throwable) = Timber.w("Error observing events: $throwable")
}
