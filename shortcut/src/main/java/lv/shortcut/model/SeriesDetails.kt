package lv.shortcut.model

/** A series with its seasons, opened at one of its episodes. */
data class SeriesDetails(
    val id: Vod.Id,
    val title: String,
    val openedEpisode: MovieDetails?,
    val seasons: List<Season>?,
) : VodMetadata {
    override val vodId: Vod.Id get() = id
    override val duration: Int get() = openedEpisode?.duration ?: 0
}
