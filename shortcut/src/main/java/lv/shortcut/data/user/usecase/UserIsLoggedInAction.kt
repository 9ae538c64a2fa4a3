/*
 * Answers, synchronously, whether a user is signed in by asking the user repository.
 */
package lv.shortcut.data.user.usecase

import javax.inject.Inject
import lv.shortcut.data.user.UserRepository

class UserIsLoggedInAction @Inject constructor(
    private val userRepository: UserRepository,
) {
    operator fun invoke(): Boolean = userRepository.isLoggedIn()
}
