package lv.shortcut.android

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.ImageUrl

/**
 * An image to show: a drawable, a plain address or an address of the image service.
 */
sealed class Image : Parcelable {

    @Parcelize
    data class Res(@DrawableRes val resId: Int) : Image()

    @Parcelize
    data class PlainUrl(val url: String) : Image()

    @Parcelize
    data class Url(val imageUrl: ImageUrl) : Image()
}
