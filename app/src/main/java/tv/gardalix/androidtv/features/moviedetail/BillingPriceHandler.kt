/*
 * Given the login flag, returns work that either swaps the purchase action for play or fetches a
 * rental price. Only a logged-in, unpurchased TVOD MovieDetails with a non-null sku reaches the
 * billing lookup.
 */
package tv.gardalix.androidtv.features.moviedetail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.VodMetadata
import tv.gardalix.androidtv.features.moviedetail.Actions.PLAY
import tv.gardalix.androidtv.features.moviedetail.Actions.PURCHASE

class BillingPriceHandler(
    private val vod: VodMetadata,
    private val model: MovieFragmentViewModel
) : (Boolean) -> CompletableSource {

    override fun invoke(isLoggedIn: Boolean): CompletableSource {
        val movieFragmentState = model
        // Runs only when the returned Completable is subscribed, not when invoke is called.
        val completeCompletable = Completable.fromAction {
            with(movieFragmentState) {
                -PURCHASE
                +PLAY
            }
        }

        if (!isLoggedIn) {
            return completeCompletable
        }

        if (vod !is MovieDetails) {
            return completeCompletable
        }

        val sku = vod.sku
        if (!vod.isTvod || sku == null || vod.isPurchased) {
            return completeCompletable
        }

        // The error handler sets RentNotAvailable first; onErrorComplete then keeps the failure
        // from reaching the caller.
        return model.billingRepository.getTetSkuDetails(sku)
            .doOnSubscribe(BillingPriceSubscribeHandler(model))
            .doOnSuccess(BillingPriceSuccessHandler(model))
            .doOnError(BillingPriceErrorHandler(model))
            .ignoreElement()
            .onErrorComplete()
    }
}
