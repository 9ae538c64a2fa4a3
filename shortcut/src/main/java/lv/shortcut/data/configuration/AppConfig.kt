package lv.shortcut.data.configuration

/**
 * App-wide settings the backend hands out.
 */
data class AppConfig(
    /** Playback without interaction for this long asks "still watching?". */
    val stillWatchingTimeoutSeconds: Int,
    /** How long that question waits for an answer before playback stops. */
    val stillWatchingMessageTimeoutSeconds: Int,
    val minProfileNameLength: Int,
    val maxProfileNameLength: Int,
    val maxProfileCount: Int,
)
