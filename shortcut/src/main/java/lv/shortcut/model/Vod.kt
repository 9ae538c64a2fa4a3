package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A film, a series or an episode of the on-demand library. */
abstract class Vod : Parcelable {

    @Parcelize
    @JvmInline
    value class Id(val value: String) : Parcelable
}
