/*
 * Builds a generic backend-failure alert with a localized title, message and OK button that only
 * dismisses. Strings are resolved through getStringWithAppLocale, and the caller must still show
 * the returned dialog.
 */
package tv.gardalix.androidtv.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog

object DialogUtil {
    @JvmStatic
    fun createGenericErrorAlert(context: Context): AlertDialog {
        return BaseAlertDialog.CustomBuilder(context)
            .setTitle(context.getStringWithAppLocale(R.string.error))
            .setMessage(context.getStringWithAppLocale(R.string.msg_failed_backend))
            .setNeutralButton(context.getStringWithAppLocale(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
    }
}
