/*
 * Calls the session endpoints with one-field bodies. A 401 on refresh becomes
 * SessionExpiredException, carrying the backend's error text and the original error as its cause.
 */
package lv.shortcut.data.token.impl

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Inject
import lv.shortcut.data.token.SessionExpiredException
import lv.shortcut.data.token.SessionService
import lv.shortcut.data.token.TokenRemoteDataSource
import lv.shortcut.data.token.TokenResponse
import retrofit2.HttpException

class TokenRemoteDataSourceImpl @Inject constructor(
    private val sessionService: SessionService,
    private val gson: Gson,
) : TokenRemoteDataSource {

    /**
     * The device description is sent as the body's device field.
     */
    override fun createSession(device: String): Single<TokenResponse> =
        sessionService.createSession(mapOf("device" to device))

    /**
     * Only refresh maps errors; createSession failures pass through as they are.
     */
    override fun refresh(refreshToken: String): Single<TokenResponse> =
        sessionService.refresh(mapOf("refreshToken" to refreshToken)).onErrorResumeNext { error: Throwable ->
            Single.error(
                if (error is HttpException && error.code() == HTTP_UNAUTHORIZED) {
                    SessionExpiredException(errorMessage(error), error)
                } else {
                    error
                }
            )
        }

    /** The backend's own words on the error: its body's `error`. */
    private fun errorMessage(error: HttpException): String? = runCatching {
        // Falls back to the HTTP status message when the body is missing, is not JSON or lacks
        // error.
        gson.fromJson(error.response()?.errorBody()?.string(), JsonObject::class.java)["error"].asString
    }.getOrDefault(error.message())
}
