package lv.shortcut.billing.v2

import com.android.billingclient.api.BillingClient

/**
 * The app store ended a purchase or a query without success; responseCode is its BillingResponseCode
 * (USER_CANCELED when the user backed out of the purchase).
 */
class BillingFlowException(val responseCode: Int, message: String) :
    ShortcutException("Billing failed ($responseCode): $message") {

    val isUserCancelled: Boolean get() = responseCode == BillingClient.BillingResponseCode.USER_CANCELED
}
