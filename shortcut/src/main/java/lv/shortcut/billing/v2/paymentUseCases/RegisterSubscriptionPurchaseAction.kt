/*
 * Registers a subscription purchase the same way as a rented film, but without a film id, and then
 * invalidates the user's products.
 */
package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.purchases.PurchaseRepository
import lv.shortcut.model.Sku
import lv.shortcut.rx.SchedulerProvider

/**
 * Once online, registers a bought subscription with the backend, acknowledges it to the store and
 * tells that the user's products changed.
 */
class RegisterSubscriptionPurchaseAction @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val productsRepository: ProductsRepository,
    private val billingRepository: BillingRepository,
    private val connectivityNotifier: ConnectivityNotifier,
    private val schedulers: SchedulerProvider,
) {
    /**
     * invalidate runs only when both the backend registration and the acknowledgement succeed. A
     * backend failure leaves the purchase unacknowledged and the products untouched. The sku is
     * the purchase's first product.
     */
    operator fun invoke(purchase: Purchase): Completable =
        connectivityNotifier.awaitConnection()
            .andThen(purchaseRepository.registerSubscriptionPurchase(Sku(purchase.products.first()), purchase.purchaseToken, purchase.orderId))
            .andThen(billingRepository.acknowledge(purchase))
            .doOnComplete(productsRepository::invalidate)
            .subscribeOn(schedulers.io)
}
