package lv.shortcut.data.token

/**
 * Reads a session's access token.
 */
interface TokenFactory {
    fun create(accessToken: String, refreshToken: String): Token
}
