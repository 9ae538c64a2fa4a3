package lv.shortcut.data.user

import io.reactivex.Single
import lv.shortcut.model.User
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The backend's account of the signed-in user.
 */
interface UserService {

    @GET("user")
    fun getUser(@Header("Authorization") authorization: String): Single<User>
}
