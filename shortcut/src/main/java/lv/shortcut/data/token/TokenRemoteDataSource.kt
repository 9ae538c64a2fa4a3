package lv.shortcut.data.token

import io.reactivex.Single

/**
 * The backend's side of the session.
 */
interface TokenRemoteDataSource {

    /** A new guest session for the device described. */
    fun createSession(device: String): Single<TokenResponse>

    /** Renews the session; fails with SessionExpiredException when the backend refuses to. */
    fun refresh(refreshToken: String): Single<TokenResponse>
}
