/*
 * Screen state is either loading with no data, or loaded with the subscription list to show.
 */
package tv.gardalix.androidtv.features.subscriptions

import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData

sealed class SubscriptionState {
    object Loading : SubscriptionState()
    data class Loaded(val subscriptions: List<SubscriptionViewData>) : SubscriptionState()
}
