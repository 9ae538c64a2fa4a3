package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The id the app passes around for a film, a series or an episode. */
typealias VodId = Vod.Id

/** A video on demand: a film, a series or one of its episodes. */
abstract class Vod : Parcelable {

    @Parcelize
    @JvmInline
    value class Id(val value: String) : Parcelable

    /** How the video can be had: with a subscription (SVOD) or rented one by one (TVOD). */
    enum class Rights { SVOD, TVOD }

    /** The playable stream's extent, in seconds: where the credits start (end). */
    @Parcelize
    data class Content(val end: Int) : Parcelable
}
