package lv.shortcut.features.vod.model

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod

/** A film's or series' card in a content row; a rented-one-by-one film shows a badge. */
sealed class VodListItem : Trackable {
    abstract val id: Vod.Id
    abstract val title: String
    abstract val posterUrl: ImageUrl?

    override fun analyticsName(): String = title

    data class MovieItem(
        override val id: Vod.Id,
        override val title: String,
        override val posterUrl: ImageUrl?,
        val showTvodBadge: Boolean,
    ) : VodListItem()

    data class SeriesItem(
        override val id: Vod.Id,
        override val title: String,
        override val posterUrl: ImageUrl?,
    ) : VodListItem()
}
