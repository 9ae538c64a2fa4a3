package lv.shortcut.data.token

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.util.Optional

/**
 * The session's access token: a guest's until the user signs in, then the user's, on one of
 * their profiles.
 */
interface TokenRepository {

    /** The current access token, fetched or refreshed first when there is none or it expired. */
    fun getToken(): Single<String>

    /** Ends the session: forgets the token. */
    fun clear(): Completable

    /** Emits when the session can no longer be renewed, so the app must start over. */
    fun observeTokenExpired(): Observable<Unit>

    /** The session's token (none before the first is fetched, or after clear), then each change. */
    fun observeToken(): Observable<Optional<Token>>

    /** Starts the session the backend handed out, e.g. on sign-in or on a profile switch. */
    fun saveToken(accessToken: String, refreshToken: String): Completable
}
