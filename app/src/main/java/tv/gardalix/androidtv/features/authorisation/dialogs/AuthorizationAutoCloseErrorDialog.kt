/*
 * Shows an error dialog whose message is a string resource id held in the fragment arguments, with
 * all texts resolved through getStringWithAppLocale. createInstance has to be used to build it:
 * messageResId reads requireArguments, which throws on a fragment created without arguments. The
 * single neutral button finishes the hosting activity as well as dismissing the dialog.
 */
package tv.gardalix.androidtv.features.authorisation.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.base.BaseDialogFragment

class AuthorizationAutoCloseErrorDialog : BaseDialogFragment() {

    companion object {

        const val TAG = "AuthorizationErrorDialog"
        private const val EXTRA_MESSAGE_ID = "messageId"

        @JvmStatic
        fun createInstance(messageId: Int): AuthorizationAutoCloseErrorDialog {
            val frg = AuthorizationAutoCloseErrorDialog()
            frg.arguments = bundleOf(EXTRA_MESSAGE_ID to messageId)
            return frg
        }
    }

    /**
     * Given through createInstance and kept in the arguments, so a dialog the system recreates
     * shows it too.
     */
    private val messageResId get() = requireArguments().getInt(EXTRA_MESSAGE_ID)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseAlertDialog.CustomBuilder(requireContext())
            .setTitle(getStringWithAppLocale(requireContext(), R.string.error))
            .setMessage(getStringWithAppLocale(requireContext(), messageResId))
            .setNeutralButton(
                getStringWithAppLocale(
                    requireContext(), R.string.ok
                )
            ) { _, _ ->
                onDismissClick()
            }.create()
    }

    // Closes the hosting activity together with the dialog
    private fun onDismissClick() {
        val activity = activity
        // activity is null once the fragment is detached, and the isFinishing check avoids a
        // second finish call.
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
        // dialog is read as nullable, so the dismiss is skipped when no dialog exists.
        dialog?.dismiss()
    }
}
