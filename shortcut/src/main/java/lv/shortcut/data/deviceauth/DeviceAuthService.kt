package lv.shortcut.data.deviceauth

import io.reactivex.Single
import lv.shortcut.data.token.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in by device code.
 */
interface DeviceAuthService {

    @POST("device-auth/code")
    fun getCode(): Single<DeviceCode>

    /** The session of the user who confirmed the code (body `code`); 428 until one has, 404 for no such code. */
    @POST("device-auth/token")
    fun requestToken(@Body body: Map<String, String>): Single<TokenResponse>
}
