package lv.shortcut.model

/** A film's or an episode's details as texts, ready for the details screen. */
data class VodUIDetails(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val episodeIdentifier: String?,
    val imdbRating: String?,
    val duration: String?,
    val releaseYear: Int?,
    val genres: List<String>,
    val languages: List<String>,
    val subtitles: List<String>,
    val maturityRating: String?,
    val directors: List<String>,
    val actors: List<String>,
    val posterUrl: ImageUrl,
)
