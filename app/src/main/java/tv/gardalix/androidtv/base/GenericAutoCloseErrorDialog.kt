/*
 * Shows a backend-failure alert with a localized title, message and OK button. Pressing OK
 * dismisses it, then finishes the fragment's own activity, or else the activity given to
 * createInstance.
 */
package tv.gardalix.androidtv.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import kotlin.jvm.JvmStatic
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R

/**
 * Error dialog whose OK button also finishes the host activity.
 */
class GenericAutoCloseErrorDialog : BaseDialogFragment() {

    companion object {
        /**
         * This matches GenericErrorDialog.TAG, so that dialog's show finds this one by tag and
         * skips adding itself.
         */
        const val TAG = "GenericErrorDialog"

        @JvmStatic
        fun createInstance(activity: Activity): GenericAutoCloseErrorDialog {
            return GenericAutoCloseErrorDialog().apply {
                hostActivity = activity
            }
        }
    }

    @set:JvmName("setActivity")
    var hostActivity: Activity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseAlertDialog.CustomBuilder(requireContext())
            .setTitle(getStringWithAppLocale(requireContext(), R.string.error))
            .setMessage(getStringWithAppLocale(requireContext(), R.string.msg_failed_backend))
            .setNeutralButton(getStringWithAppLocale(requireContext(), R.string.ok)) { _, _ ->
                onDismissClick()
            }
            .create()
    }

    private fun onDismissClick() {
        // Dismiss the dialog and close the hosting activity
        dialog?.dismiss()

        // The attached activity is preferred. hostActivity covers a detached fragment, and with
        // neither, the click only dismisses.
        val activity = this.activity ?: hostActivity ?: return
        // Skips finish when the activity is already finishing.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
