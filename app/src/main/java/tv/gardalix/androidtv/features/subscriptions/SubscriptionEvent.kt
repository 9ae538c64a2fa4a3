/*
 * Closed set of dialog-opening events; the switch variant carries the subscription it concerns.
 */
package tv.gardalix.androidtv.features.subscriptions

import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData

sealed class SubscriptionEvent {
    data class OpenSwitchDialog(val item: SubscriptionViewData) : SubscriptionEvent()
    object OpenPurchasedInOtherPlatformDialog : SubscriptionEvent()
}
