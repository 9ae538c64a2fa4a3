package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture a profile can wear; image is its URL.
 */
@Parcelize
data class Avatar(
    val id: String,
    val image: String,
) : Parcelable
