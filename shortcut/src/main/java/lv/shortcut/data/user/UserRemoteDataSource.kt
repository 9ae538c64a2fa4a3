/*
 * Asks the backend for the current user, sending the session token as a bearer Authorization
 * header; saving does nothing and completes at once.
 */
package lv.shortcut.data.user

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.model.User

class UserRemoteDataSource @Inject constructor(
    private val userService: UserService,
    private val tokenRepository: TokenRepository,
) : UserDataSource {

    /**
     * A user whose id isn't the one asked for is filtered out, so the Maybe completes empty.
     */
    override fun getUser(userId: String): Maybe<User> = tokenRepository.getToken()
        .flatMap { token -> userService.getUser("Bearer $token") }
        .filter { it.id == userId }

    override fun saveUser(user: User): Completable = Completable.complete()
}
