/*
 * Carries a dialog's outcome through a Bundle. The dialog side calls toBundle. The listener
 * registered with setTetPlusDialogResultListener turns the fragment result back with fromBundle
 * and calls the matching callback. The type travels under a private key as a private string, so
 * both ends must go through these two methods.
 */
package lv.shortcut.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * How a TetPlusDialog was closed, with the data of its params. Sent as a fragment result.
 */
sealed class TetPlusDialogResult {
    abstract val data: Bundle?

    data class PrimaryButtonClicked(override val data: Bundle?) : TetPlusDialogResult()
    data class SecondaryButtonClicked(override val data: Bundle?) : TetPlusDialogResult()
    data class Dismissed(override val data: Bundle?) : TetPlusDialogResult()

    /**
     * Writes the case's type string and its data, which may be null.
     */
    fun toBundle(): Bundle = bundleOf(
        KEY_TYPE to when (this) {
            is PrimaryButtonClicked -> TYPE_PRIMARY
            is SecondaryButtonClicked -> TYPE_SECONDARY
            is Dismissed -> TYPE_DISMISSED
        },
        KEY_DATA to data,
    )

    companion object {
        private const val KEY_TYPE = "TetPlusDialogResult.type"
        private const val KEY_DATA = "TetPlusDialogResult.data"
        private const val TYPE_PRIMARY = "primary"
        private const val TYPE_SECONDARY = "secondary"
        private const val TYPE_DISMISSED = "dismissed"

        // A missing or unknown type string reads back as Dismissed, and a null data bundle stays
        // null.
        fun fromBundle(bundle: Bundle): TetPlusDialogResult {
            val data = bundle.getBundle(KEY_DATA)
            return when (bundle.getString(KEY_TYPE)) {
                TYPE_PRIMARY -> PrimaryButtonClicked(data)
                TYPE_SECONDARY -> SecondaryButtonClicked(data)
                else -> Dismissed(data)
            }
        }
    }
}

/**
 * Calls onPrimary, onSecondary or onDismiss with the dialog's data when the TetPlusDialog shown
 * with requestKey in this FragmentManager closes, while lifecycleOwner is started.
 */
fun FragmentManager.setTetPlusDialogResultListener(
    requestKey: String,
    lifecycleOwner: LifecycleOwner,
    onPrimary: (Bundle?) -> Unit,
    onSecondary: (Bundle?) -> Unit = {},
    onDismiss: (Bundle?) -> Unit = {},
) {
    // Registering again under the same requestKey in this FragmentManager replaces the earlier
    // listener.
    setFragmentResultListener(requestKey, lifecycleOwner) { _, bundle ->
        when (val result = TetPlusDialogResult.fromBundle(bundle)) {
            is TetPlusDialogResult.PrimaryButtonClicked -> onPrimary(result.data)
            is TetPlusDialogResult.SecondaryButtonClicked -> onSecondary(result.data)
            is TetPlusDialogResult.Dismissed -> onDismiss(result.data)
        }
    }
}
