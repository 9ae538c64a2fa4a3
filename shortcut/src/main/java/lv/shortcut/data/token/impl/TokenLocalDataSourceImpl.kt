/*
 * Keeps the access and refresh tokens as two strings in shared preferences under fixed keys.
 */
package lv.shortcut.data.token.impl

import javax.inject.Inject
import lv.shortcut.data.token.TokenLocalDataSource
import lv.shortcut.data.token.TokenResponse
import lv.shortcut.manager.SharedPreferencesManager

class TokenLocalDataSourceImpl @Inject constructor(
    private val preferences: SharedPreferencesManager,
) : TokenLocalDataSource {

    override fun getToken(): TokenResponse? {
        // Both strings must be present; if either is missing, the stored session counts as absent.
        val accessToken = preferences.getString(ACCESS_TOKEN) ?: return null
        val refreshToken = preferences.getString(REFRESH_TOKEN) ?: return null
        return TokenResponse(accessToken, refreshToken)
    }

    override fun saveToken(token: TokenResponse) {
        preferences.putString(ACCESS_TOKEN, token.accessToken)
        preferences.putString(REFRESH_TOKEN, token.refreshToken)
    }

    /**
     * Removes both keys, so getToken returns null afterwards.
     */
    override fun clear() {
        preferences.remove(ACCESS_TOKEN)
        preferences.remove(REFRESH_TOKEN)
    }

    private companion object {
        const val ACCESS_TOKEN = "session_access_token"
        const val REFRESH_TOKEN = "session_refresh_token"
    }
}
