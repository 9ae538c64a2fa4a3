/*
 * Asks the user to confirm logout. The positive button runs onConfirm, while the negative button
 * or cancelling only dismisses the dialog.
 */
package tv.gardalix.androidtv.features.account.ui.dialog

import android.content.Context
import android.content.DialogInterface

import lv.shortcut.extensions.getStringWithAppLocale

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog

class ConfirmLogoutDialog(context: Context, onConfirm: () -> Unit) : BaseAlertDialog(context) {

    init {
        setMessage(context.getStringWithAppLocale(R.string.logout_message))
        // Back cancels the dialog, and the cancel listener below then dismisses it without calling
        // onConfirm.
        setCancelable(true)
        setOnCancelListener { dismiss() }

        setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getStringWithAppLocale(R.string.cancel)
        ) { _, _ -> dismiss() }

        setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getStringWithAppLocale(R.string.logout)
        ) { _, _ -> onConfirm() }
    }
}
