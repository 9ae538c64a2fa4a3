package tv.gardalix.androidtv.features.moviedetail

import timber.log.Timber

class VodActionsErrorHandler(
    private val model: MovieFragmentViewModel,
) : (Throwable) -> Unit {
    /**
     * Logs the error that ended the details' action streams, then opens the error dialog.
     */
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error observing the VOD actions")
        model.triggerErrorDialog(e)
    }
}
