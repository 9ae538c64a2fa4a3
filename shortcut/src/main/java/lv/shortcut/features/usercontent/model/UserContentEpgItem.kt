package lv.shortcut.features.usercontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

/** A TV programme of a user's list, in epoch milliseconds. */
@Parcelize
data class UserContentEpgItem(
    val id: String,
    val channelId: Channel.Id,
    val title: String,
    val channelLogoUrl: ImageUrl?,
    val posterUrl: ImageUrl,
    val channelPosterUrl: ImageUrl,
    val startMillis: Long,
    val endMillis: Long,
) : Parcelable
