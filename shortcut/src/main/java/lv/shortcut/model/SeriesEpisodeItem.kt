package lv.shortcut.model

/** An episode's card in the episodes row. */
data class SeriesEpisodeItem(
    val id: Vod.Id,
    val title: String,
    val posterUrl: ImageUrl,
)
