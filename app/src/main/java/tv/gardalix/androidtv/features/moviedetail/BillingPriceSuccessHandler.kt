/*
 * Sets the play button to a Rent state that carries the price from the fetched sku details.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.billing.v2.repository.TetSkuDetails

class BillingPriceSuccessHandler(private val model: MovieFragmentViewModel) : (TetSkuDetails) -> Unit {
    override operator fun invoke(details: TetSkuDetails) {
        model._playButtonState.onNext(MovieFragmentState.PlayButton.Rent(details.price))
    }
}
