package lv.shortcut.data.token

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend's sessions.
 */
interface SessionService {

    /** A guest's session for this device: body `device`. */
    @POST("session")
    fun createSession(@Body body: Map<String, String>): Single<TokenResponse>

    /** Renews a session: body `refreshToken`; 401 once the backend no longer knows it. */
    @POST("session/refresh")
    fun refresh(@Body body: Map<String, String>): Single<TokenResponse>

    /** The signed-in user's session moved to another of their profiles: body `profileId`. */
    @POST("session/profile")
    fun selectProfile(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Single<TokenResponse>
}
