package lv.shortcut.data.settings

/**
 * The backend's settings for this app: the oldest version it still serves and the languages its
 * streams' audio and subtitles come in (ISO 639-1 codes, in the backend's order).
 */
data class Settings(
    val minimumVersionCode: Int,
    val audioLanguages: List<String>,
    val subtitleLanguages: List<String>,
)
