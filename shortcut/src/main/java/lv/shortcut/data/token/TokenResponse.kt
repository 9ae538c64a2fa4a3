package lv.shortcut.data.token

/**
 * The backend's answer that starts or renews a session.
 */
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
)
