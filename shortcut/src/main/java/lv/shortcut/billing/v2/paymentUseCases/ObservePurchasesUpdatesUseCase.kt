/*
 * Combines a query of the purchases the store holds with the live purchase updates, and starts
 * listening to the updates before the query runs.
 */
package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.billing.v2.BillingFlowException
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.model.Sku
import lv.shortcut.rx.SchedulerProvider

/**
 * The purchase of the sku: one the store already holds unacknowledged, else the next the store
 * reports. A failed flow (e.g. cancelled by the user) comes out as BillingFlowException.
 */
interface ObservePurchasesUpdatesUseCase {
    operator fun invoke(sku: Sku, productType: String): Single<Purchase>
}

class ObservePurchasesUpdatesUseCaseImpl @Inject constructor(
    private val billingRepository: BillingRepository,
    private val getAlreadyOwnedPurchaseBySku: UCGetAlreadyOwnedPurchaseBySku,
    private val schedulers: SchedulerProvider,
) : ObservePurchasesUpdatesUseCase {

    override fun invoke(sku: Sku, productType: String): Single<Purchase> {
        // Takes the first failure or the first OK update holding the sku. A failure for any sku
        // ends the wait.
        val next = billingRepository.observePurchaseUpdates()
            .filter { update -> update.responseCode != BillingResponseCode.OK || update.purchases.any { sku.value in it.products } }
            .firstOrError()
            .map { update ->
                if (update.responseCode != BillingResponseCode.OK) throw BillingFlowException(update.responseCode, update.debugMessage)
                // This can't come up empty, because the filter lets an OK update through only if
                // one of its purchases holds the sku.
                update.purchases.first { sku.value in it.products }
            }
            .cache()
        return Single.defer {
            // Subscribed before the query, so an update reported while the query runs is kept by
            // cache. Its errors are swallowed here and reach the caller through switchIfEmpty.
            next.subscribe({}, {})
            getAlreadyOwnedPurchaseBySku(sku, productType).switchIfEmpty(next)
        }.subscribeOn(schedulers.io)
    }
}
