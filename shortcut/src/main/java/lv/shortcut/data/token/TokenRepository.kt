package lv.shortcut.data.token

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The session's access token.
 */
interface TokenRepository {

    /** The current access token, fetched or refreshed first when there is none or it expired. */
    fun getToken(): Single<String>

    /** Ends the session: forgets the token. */
    fun clear(): Completable

    /** Emits when the session can no longer be renewed, so the app must start over. */
    fun observeTokenExpired(): Observable<Unit>
}
