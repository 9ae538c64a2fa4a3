package lv.shortcut.billing.v2.paymentUseCases

import lv.shortcut.model.BudgetOption

/** A plan on the subscriptions screen: its store price, and whether (and how) the user has it. */
data class SubscriptionViewData(
    val budget: BudgetOption,
    val price: String,
    val state: SubscriptionState?,
    val isSubscribed: Boolean,
    val logos: List<String>?,
)
