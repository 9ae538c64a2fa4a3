/*
 * Builds the two dialogs shown when renting a film can't go ahead: when no purchase is available,
 * or when the purchase timed out.
 */
package lv.shortcut.features.billing

import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.Text
import lv.shortcut.ui.TetPlusDialogParams

/** The dialogs of renting a film. */
class BillingDialogParamFactory @Inject constructor() {

    /**
     * Each dialog has its own requestKey and a single OK button, with all texts taken from string
     * resources.
     */
    fun tvodPurchaseUnavailable() = TetPlusDialogParams(
        requestKey = "billingDialogTvodPurchaseUnavailable",
        title = Text.Res(R.string.tvod_purchase_unavailable_title),
        message = Text.Res(R.string.tvod_purchase_unavailable_message),
        primaryButtonText = Text.Res(R.string.dialog_ok),
    )

    fun tvodPurchaseTimeout() = TetPlusDialogParams(
        requestKey = "billingDialogTvodPurchaseTimeout",
        title = Text.Res(R.string.tvod_purchase_timeout_title),
        message = Text.Res(R.string.tvod_purchase_timeout_message),
        primaryButtonText = Text.Res(R.string.dialog_ok),
    )
}
