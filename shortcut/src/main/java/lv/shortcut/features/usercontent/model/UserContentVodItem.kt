package lv.shortcut.features.usercontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod

/** A film or a series of a user's list. */
sealed class UserContentVodItem : Parcelable {
    abstract val id: Vod.Id
    abstract val title: String
    abstract val posterUrl: ImageUrl?

    /** A film; a pay-per-view one carries the badge. */
    @Parcelize
    data class MovieItem(
        override val id: Vod.Id,
        override val title: String,
        override val posterUrl: ImageUrl?,
        val showTvodBadge: Boolean,
    ) : UserContentVodItem()

    /** A series, at the episode it is being watched at, if any. */
    @Parcelize
    data class SeriesItem(
        override val id: Vod.Id,
        override val title: String,
        override val posterUrl: ImageUrl?,
        val episodeId: Vod.Id?,
    ) : UserContentVodItem()
}
