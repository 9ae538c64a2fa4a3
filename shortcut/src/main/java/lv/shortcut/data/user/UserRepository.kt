package lv.shortcut.data.user

import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.model.User

interface UserRepository {

    /** Whether a user is signed in, rather than a guest. */
    fun isLoggedIn(): Boolean

    /** isLoggedIn now, then each change. */
    fun isLoggedInObs(): Observable<Boolean>

    /** The signed-in user; fails for a guest. */
    fun getUser(): Single<User>
}
