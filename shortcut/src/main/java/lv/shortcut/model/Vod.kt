package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A film, series or episode of the catalogue. */
abstract class Vod : Parcelable {

    @Parcelize
    @JvmInline
    value class Id(val value: String) : Parcelable
}
