/*
 * Maps the plans to their skus and asks the billing repository for those subscriptions' store
 * details in a single call.
 */
package lv.shortcut.billing.v2.paymentUseCases

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.model.BudgetOption

/** The store's products of the plans. */
class UCLoadSkuDetailsForSubscriptionsImpl @Inject constructor(
    private val billingRepository: BillingRepository,
) {
    operator fun invoke(options: List<BudgetOption>): Single<List<TetSkuDetails>> =
        billingRepository.getSubscriptionSkuDetails(options.map { it.sku })
}
