package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A film, a series or an episode of the on-demand library. */
abstract class Vod : Parcelable {
/** A film, series or episode of the VOD library. */
@Parcelize
data class Vod(val id: Id) : Parcelable {

    @Parcelize
    @JvmInline
    value class Id(val value: String) : Parcelable
}
