/*
 * Shows an error dialog whose message is a string resource id held in the fragment arguments, with
 * texts resolved through getStringWithAppLocale. createInstance has to be used, because
 * messageResId reads requireArguments. The neutral button only dismisses the dialog and leaves the
 * hosting activity running.
 */
package tv.gardalix.androidtv.features.authorisation.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.base.BaseDialogFragment

class AuthorizationErrorDialog : BaseDialogFragment() {

    companion object {

        const val TAG = "AuthorizationErrorDialog"
        private const val EXTRA_MESSAGE_ID = "messageId"

        @JvmStatic
        fun createInstance(messageId: Int): AuthorizationErrorDialog {
            val frg = AuthorizationErrorDialog()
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
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }.create()
    }
}
