package lv.shortcut.model

/** A YouTube video shown among films: its title, picture and annotation. */
class YouTubeMovie(
    val titleLocalized: String,
    val imageUrl: String,
    val annotation: String?,
)
