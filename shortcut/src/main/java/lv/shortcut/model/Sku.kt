package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product id of the app store: a film to rent or a subscription. */
@Parcelize
@JvmInline
value class Sku(val value: String) : Parcelable
