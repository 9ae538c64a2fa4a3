/*
 * Keeps a single user's id and email under two preference keys, and each save overwrites both.
 */
package lv.shortcut.data.user

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.model.User

class UserLocalDataSource @Inject constructor(
    private val preferences: SharedPreferencesManager,
) : UserDataSource {

    override fun getUser(userId: String): Maybe<User> = Maybe.fromCallable {
        // A stored id that differs from the one asked for, or an absent email, gives null, which
        // fromCallable turns into an empty Maybe.
        preferences.getString(EMAIL)?.takeIf { preferences.getString(ID) == userId }?.let { User(userId, it) }
    }

    override fun saveUser(user: User): Completable = Completable.fromAction {
        preferences.putString(ID, user.id)
        preferences.putString(EMAIL, user.email)
    }

    private companion object {
        const val ID = "user_id"
        const val EMAIL = "user_email"
    }
}
