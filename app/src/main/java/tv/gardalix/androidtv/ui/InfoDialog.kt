/*
 * Alert dialog showing the given message with a single neutral OK button, labelled using the app
 * locale, that simply dismisses it.
 */
package tv.gardalix.androidtv.ui

import android.content.Context
import android.content.DialogInterface
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog

class InfoDialog(context: Context, message: String) : BaseAlertDialog(context) {

    init {
        setMessage(message)
        setButton(DialogInterface.BUTTON_NEUTRAL, context.getStringWithAppLocale(R.string.ok)) { _, _ ->
            dismiss()
        }
    }
}
