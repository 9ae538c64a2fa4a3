package lv.shortcut.data.token

/**
 * The session kept on the device between runs.
 */
interface TokenLocalDataSource {

    /** The stored access and refresh tokens, or null. */
    fun getToken(): TokenResponse?

    fun saveToken(token: TokenResponse)

    fun clear()
}
