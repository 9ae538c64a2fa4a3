/*
 * Shows a fixed alert with an error title, a message and one OK button that dismisses it, all
 * texts resolved through the app locale. show replaces the default add with a guarded one that
 * first flushes pending transactions. It then skips the add when the manager is destroyed, a
 * fragment already sits under the tag, state is saved or this instance is already added. Any
 * exception is logged rather than thrown.
 */
package tv.gardalix.androidtv.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic
import lv.shortcut.extensions.getStringWithAppLocale
import timber.log.Timber
import tv.gardalix.androidtv.R

class GenericErrorDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "GenericErrorDialog"

        @JvmStatic
        fun createInstance(): GenericErrorDialog {
            return GenericErrorDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseAlertDialog.CustomBuilder(requireContext())
            .setTitle(getStringWithAppLocale(requireContext(), R.string.error))
            .setMessage(getStringWithAppLocale(requireContext(), R.string.msg_failed_backend))
            .setNeutralButton(getStringWithAppLocale(requireContext(), R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Timber.tag(TAG).d("Show Dialog")
        try {
            if (manager.isDestroyed) return
            try {
                manager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                Timber.tag(TAG).d(e, "Fragment Manager is already executing transactions")
            }
            // A null or blank tag falls back to TAG, so untagged calls share one slot and the
            // duplicate check below catches a second show.
            val tagToUse = if (tag.isNullOrBlank()) TAG else tag
            // also just in case dialog is already added
            if (manager.findFragmentByTag(tagToUse) != null) {
                Timber.tag(TAG).d("Dialog already added")
                return
            }
            if (manager.isStateSaved || isAdded) {
                Timber.tag(TAG).d("Fragment Manager state has already been saved")
                return
            }
            Timber.tag(TAG).d("Adding Dialog with tag $tagToUse")
            manager.beginTransaction().add(this, tagToUse).commit()
        } catch (e: Exception) {
            Timber.tag(TAG).w(e, "Failed to show GenericErrorDialog")
        }
    }
}
