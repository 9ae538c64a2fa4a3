package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A Play Billing product id (a TVOD rental's). */
@Parcelize
data class Sku(val value: String) : Parcelable
