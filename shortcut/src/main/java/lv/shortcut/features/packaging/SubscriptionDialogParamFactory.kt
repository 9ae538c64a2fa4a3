/*
 * Builds the parameters of the two subscription dialogs that the packaging feature shows. The
 * dialogs are told apart by their request keys.
 */
package lv.shortcut.features.packaging

import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.Text
import lv.shortcut.ui.TetPlusDialogParams

/** The dialogs about the user's subscription. */
class SubscriptionDialogParamFactory @Inject constructor() {

    /**
     * A one-button notice for a subscription bought on another platform. Its request key is a
     * literal used only here.
     */
    fun subscriptionBoughtFromOtherPlatform() = TetPlusDialogParams(
        requestKey = "subscriptionDialogOtherPlatform",
        title = Text.Res(R.string.subscription_other_platform_title),
        message = Text.Res(R.string.subscription_other_platform_message),
        primaryButtonText = Text.Res(R.string.dialog_ok),
    )

    /** Content the subscription doesn't include; the primary button opens the plans. */
    fun subscriptionRequired() = TetPlusDialogParams(
        requestKey = REQUEST_KEY_SUBSCRIBE,
        title = Text.Res(R.string.subscription_required_title),
        message = Text.Res(R.string.subscription_required_message),
        primaryButtonText = Text.Res(R.string.subscription_show_plans),
        secondaryButtonText = Text.Res(R.string.dialog_cancel),
    )

    /**
     * REQUEST_KEY_SUBSCRIBE is public so that whoever listens for the dialog's result can match
     * the key.
     */
    companion object {
        const val REQUEST_KEY_SUBSCRIBE = "subscriptionDialogSubscribe"
    }
}
