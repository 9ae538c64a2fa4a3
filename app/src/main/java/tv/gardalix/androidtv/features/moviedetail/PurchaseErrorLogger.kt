package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Logs errors from the VOD purchase.
 */
internal object PurchaseErrorLogger : (Throwable) -> Unit {
    /**
     * Passes the throwable as an argument, so its stack trace is logged.
     */
    override fun invoke(throwable: Throwable) =
        Timber.tag(MovieFragment.TAG).w(throwable, "Error purchasing VOD")
}
