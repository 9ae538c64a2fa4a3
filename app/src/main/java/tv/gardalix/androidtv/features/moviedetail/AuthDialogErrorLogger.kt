package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

/**
 * Error logger for auth dialog events.
 */
internal object AuthDialogErrorLogger : (Throwable) -> Unit {
    /**
     * Logs the error text as a warning and leaves the stack trace out.
     */
    override fun invoke(error: Throwable) = Timber.w("Error launching auth dialog: $error")
}
