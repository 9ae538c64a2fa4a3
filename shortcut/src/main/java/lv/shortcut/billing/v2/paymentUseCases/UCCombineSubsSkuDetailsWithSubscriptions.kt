/*
 * Joins the plans to the store details by sku and to the user's subscription by plan id, to build
 * the rows of the subscriptions screen.
 */
package lv.shortcut.billing.v2.paymentUseCases

import javax.inject.Inject
import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.data.products.UserProducts
import lv.shortcut.model.BudgetOption

/** The plans the store sells, with its price and whether the user has each. */
interface UCCombineSubsSkuDetailsWithSubscriptions {
    operator fun invoke(options: List<BudgetOption>, details: List<TetSkuDetails>, products: UserProducts): List<SubscriptionViewData>
}

class UCCombineSubsSkuDetailsWithSubscriptionsImpl @Inject constructor() : UCCombineSubsSkuDetailsWithSubscriptions {

    /**
     * Keeps the order of options and drops any plan without store details. For example, plans with
     * skus a and b but details only for a give one row.
     */
    override fun invoke(options: List<BudgetOption>, details: List<TetSkuDetails>, products: UserProducts): List<SubscriptionViewData> =
        options.mapNotNull { option ->
            val price = details.firstOrNull { it.sku == option.sku }?.price ?: return@mapNotNull null
            val subscribed = products.subscription?.budgetOptionId == option.id
            // The state is set only on the subscribed plan's row; a state string the enum doesn't
            // know becomes UNKNOWN.
            SubscriptionViewData(
                budget = option,
                price = price,
                state = products.subscription?.takeIf { subscribed }?.let { SubscriptionState.from(it.state) },
                isSubscribed = subscribed,
                logos = option.logos,
            )
        }
}
