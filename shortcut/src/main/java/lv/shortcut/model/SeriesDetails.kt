package lv.shortcut.model

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import lv.shortcut.analytics.Trackable

/** A series with its seasons, opened on one episode (whose details the screen shows). */
@Parcelize
data class SeriesDetails(
    val id: Vod.Id,
    val title: String,
    val openedEpisode: MovieDetails,
    val seasons: List<Season>?,
) : VodMetadata(), Trackable {

    @IgnoredOnParcel
    override val vodId: Vod.Id get() = id

    override val duration: Int get() = openedEpisode.duration

    override fun analyticsName(): String = title
}
