/*
 * Reacts to a failed price lookup by setting the play button to rent-not-available.
 */
package tv.gardalix.androidtv.features.moviedetail

class BillingPriceErrorHandler(private val model: MovieFragmentViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        model._playButtonState.onNext(MovieFragmentState.PlayButton.RentNotAvailable)
    }
}
