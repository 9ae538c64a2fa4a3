package lv.shortcut.ui

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.android.Image
import lv.shortcut.android.Text

/**
 * What a TetPlusDialog shows. Its result comes back under requestKey with data
 * (setTetPlusDialogResultListener). A button without a text is not shown.
 */
@Parcelize
data class TetPlusDialogParams(
    val requestKey: String,
    val image: Image? = null,
    val fallbackImage: Image? = null,
    val title: Text,
    val message: Text? = null,
    val primaryButtonText: Text? = null,
    val secondaryButtonText: Text? = null,
    val isCancelable: Boolean = true,
    val data: Bundle? = null,
) : Parcelable
