package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A TV channel. Access to it comes with the service its restriction names; a channel with an
 * archive keeps its past programmes for catch-up.
 */
@Parcelize
data class Channel(
    val id: Id,
    val title: String,
    val number: Int,
    val logoUrl: ImageUrl,
    val restriction: Restriction,
    val hasArchive: Boolean,
) : Parcelable {

    /** The id for Java callers, which can't take the value class. */
    val javaId: String get() = id.value

    @Parcelize
    @JvmInline
    value class Id(val value: String) : Parcelable

    /** The service that gives access to the channel. */
    @Parcelize
    data class Restriction(val id: String) : Parcelable
}
