package lv.shortcut.data.user

import io.reactivex.Completable
import io.reactivex.Maybe
import lv.shortcut.model.User

/**
 * Where the signed-in user's account is known: the device (named "local") or the backend ("remote").
 */
interface UserDataSource {

    /** The user with this id, or nothing when this source doesn't know them. */
    fun getUser(userId: String): Maybe<User>

    /** Keeps the user known; the backend keeps its users itself. */
    fun saveUser(user: User): Completable
}
