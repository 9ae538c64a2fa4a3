/*
 * Registers a film purchase in three steps, each waiting for the one before: a connection, the
 * backend call, then the store acknowledgement.
 */
package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.purchases.PurchaseRepository
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod
import lv.shortcut.rx.SchedulerProvider

/** Once online, registers a rented film with the backend, then acknowledges it to the store. */
class RegisterProductPurchaseAction @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val billingRepository: BillingRepository,
    private val connectivityNotifier: ConnectivityNotifier,
    private val schedulers: SchedulerProvider,
) {
    /**
     * The purchase is registered under its first product only, and vodId may be null. If the
     * backend call fails, the purchase stays unacknowledged, so UCGetAlreadyOwnedPurchaseBySku
     * still finds it later.
     */
    operator fun invoke(purchase: Purchase, vodId: Vod.Id?): Completable =
        connectivityNotifier.awaitConnection()
            .andThen(
                purchaseRepository.registerProductPurchase(
                    Sku(purchase.products.first()), purchase.purchaseToken, purchase.orderId, vodId
                )
            )
            .andThen(billingRepository.acknowledge(purchase))
            .subscribeOn(schedulers.io)
}
