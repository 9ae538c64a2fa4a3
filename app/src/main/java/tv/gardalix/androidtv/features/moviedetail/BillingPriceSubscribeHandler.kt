/*
 * When the price lookup is subscribed, applies the model's minus operator to PLAY and plus to
 * PURCHASE, the reverse of the no-price path.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.disposables.Disposable
import tv.gardalix.androidtv.features.moviedetail.Actions.PLAY
import tv.gardalix.androidtv.features.moviedetail.Actions.PURCHASE

class BillingPriceSubscribeHandler(private val model: MovieFragmentViewModel) : (Disposable) -> Unit {
    override operator fun invoke(disposable: Disposable) {
        with(model) {
            -PLAY
            +PURCHASE
        }
    }
}
