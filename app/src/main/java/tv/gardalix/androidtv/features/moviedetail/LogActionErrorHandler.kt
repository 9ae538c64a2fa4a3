/*
 * Handles errors from the action stream by logging them at debug level and asking the model to
 * show an error dialog.
 */
package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

class LogActionErrorHandler(
    private val model: MovieFragmentViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d("Error observing action $e")

        model.triggerErrorDialog(e)
    }
}
