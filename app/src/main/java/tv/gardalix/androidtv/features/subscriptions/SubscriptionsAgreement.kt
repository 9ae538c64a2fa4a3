/*
 * Agreement card entry whose text is a string resource, by default the TV purchases agreement.
 */
package tv.gardalix.androidtv.features.subscriptions

import tv.gardalix.androidtv.R

data class SubscriptionsAgreement(
    val textRes: Int = R.string.purchases_agreement_tv,
)
