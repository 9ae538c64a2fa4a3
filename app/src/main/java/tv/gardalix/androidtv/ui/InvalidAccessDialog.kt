/*
 * Alert dialog with an info title, a message from a string resource, a Cancel button that only
 * dismisses, and a login button that dismisses and then runs onLoginClicked.
 */
package tv.gardalix.androidtv.ui

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.features.authorisation.CodeAuthActivity

class InvalidAccessDialog @JvmOverloads constructor(
    private val activity: FragmentActivity,
    @StringRes messageResId: Int,
    private val onLoginClicked: () -> Unit = { CodeAuthActivity.open(activity) },
) : BaseAlertDialog(activity) {

    init {
        setTitle(context.getStringWithAppLocale(R.string.info))
        setMessage(context.getStringWithAppLocale(messageResId))
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getStringWithAppLocale(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getStringWithAppLocale(R.string.account_login_action),
        ) { dialog, _ ->
            dialog.dismiss()
            onLoginClicked()
        }
    }
}
