/*
 * Takes sign-in state from the token repository's stream and reads the user through the two named
 * data sources.
 */
package lv.shortcut.data.user

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import lv.shortcut.app.AppScope
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.model.User

/**
 * The session's user, as its token names them; their account from the device if known there,
 * else from the backend, then kept on the device.
 */
@AppScope
class UserRepositoryImpl @Inject constructor(
    private val tokenRepository: TokenRepository,
    @Named(REMOTE) private val remote: UserDataSource,
    @Named(LOCAL) private val local: UserDataSource,
) : UserRepository {

    override fun isLoggedIn(): Boolean = userId() != null

    /**
     * A null token counts as signed out, like an anonymous one; distinctUntilChanged passes only
     * changes, e.g. two non-anonymous tokens in a row emit true once.
     */
    override fun isLoggedInObs(): Observable<Boolean> = tokenRepository.observeToken()
        .map { it.getOrNull()?.isAnonymous == false }
        .distinctUntilChanged()

    override fun getUser(): Single<User> = Single.defer {
        // defer reads the token on each subscription, so a Single built before sign-in still sees
        // the current user.
        val userId = userId() ?: return@defer Single.error(ShortcutException("No user is signed in"))
        // If both sources come back empty, toSingle fails with NoSuchElementException.
        local.getUser(userId)
            .switchIfEmpty(remote.getUser(userId).flatMap { user -> local.saveUser(user).andThen(Maybe.just(user)) })
            .toSingle()
    }

    /**
     * blockingFirst holds the calling thread until the token stream emits; isLoggedIn and getUser
     * both go through it.
     */
    private fun userId(): String? = tokenRepository.observeToken().blockingFirst().getOrNull()?.userId

    companion object {
        const val LOCAL = "local"
        const val REMOTE = "remote"
    }
}
