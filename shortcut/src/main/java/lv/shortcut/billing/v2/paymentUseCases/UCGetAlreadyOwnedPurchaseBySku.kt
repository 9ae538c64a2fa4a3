/*
 * Looks through the store's purchases of one product type for an unacknowledged one holding the
 * sku.
 */
package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.Purchase
import io.reactivex.Maybe
import javax.inject.Inject
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.model.Sku

/** The purchase of the sku the store holds and that isn't acknowledged yet, if any. */
interface UCGetAlreadyOwnedPurchaseBySku {
    operator fun invoke(sku: Sku, productType: String): Maybe<Purchase>
}

class UCGetAlreadyOwnedPurchaseBySkuImpl @Inject constructor(
    private val billingRepository: BillingRepository,
) : UCGetAlreadyOwnedPurchaseBySku {

    /**
     * Acknowledged purchases are skipped, so once registering has acknowledged a purchase it is no
     * longer found. A failed query fails the Maybe.
     */
    override fun invoke(sku: Sku, productType: String): Maybe<Purchase> =
        billingRepository.queryPurchases(productType).flatMapMaybe { purchases ->
            purchases.firstOrNull { sku.value in it.products && !it.isAcknowledged }
                ?.let { Maybe.just(it) } ?: Maybe.empty()
        }
}
