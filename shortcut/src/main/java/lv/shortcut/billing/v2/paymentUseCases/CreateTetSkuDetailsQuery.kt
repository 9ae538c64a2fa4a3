package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.model.Sku

/** The price of a one-time product, or of the first phase of a subscription's first offer. */
class CreateTetSkuDetailsQuery @Inject constructor() {

    operator fun invoke(details: ProductDetails): TetSkuDetails = TetSkuDetails(
        sku = Sku(details.productId),
        price = details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: "",
        productDetails = details,
    )
}
