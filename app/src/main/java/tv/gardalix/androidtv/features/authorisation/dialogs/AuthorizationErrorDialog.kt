package tv.gardalix.androidtv.features.authorisation.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.base.BaseDialogFragment

/**
 * Error dialog whose OK button only dismisses itself and leaves the hosting activity open.
 */
class AuthorizationErrorDialog : BaseDialogFragment() {

    companion object {

        const val TAG = "AuthorizationErrorDialog"

        @JvmStatic
        fun createInstance(messageId: Int): AuthorizationErrorDialog {
            val frg = AuthorizationErrorDialog()
            frg.messageResId = messageId
            return frg
        }
    }

    /**
     * Set only through createInstance; stays 0 when the fragment is created any other way.
     */
    private var messageResId = 0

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
