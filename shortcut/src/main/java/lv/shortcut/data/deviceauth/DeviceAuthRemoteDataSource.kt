/*
 * Wraps the device-auth REST calls and turns the token request's HTTP errors into the exceptions
 * that the polling in DeviceAuthRepositoryImpl acts on.
 */
package lv.shortcut.data.deviceauth

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.data.token.TokenResponse
import lv.shortcut.exceptions.login.CodeNotValidException
import retrofit2.HttpException

@AppScope
class DeviceAuthRemoteDataSource @Inject constructor(
    private val service: DeviceAuthService,
) {
    fun getCode(): Single<DeviceCode> = service.getCode()

    /** Fails with AuthorizationPendingException until the code is confirmed, CodeNotValidException once it can't be. */
    fun requestToken(code: String): Single<TokenResponse> =
        service.requestToken(mapOf("code" to code)).onErrorResumeNext { error: Throwable ->
            Single.error(
                when ((error as? HttpException)?.code()) {
                    // 428 means the user hasn't confirmed yet; the caller waits and asks again.
                    HTTP_PRECONDITION_REQUIRED -> AuthorizationPendingException()
                    // 404 and 410 both end the wait. Any other HTTP status passes through
                    // unchanged, and so does any non-HTTP error, whose code() cast gives null.
                    HTTP_NOT_FOUND, HTTP_GONE -> CodeNotValidException("Code $code is not valid", error)
                    else -> error
                }
            )
        }

    class AuthorizationPendingException : Exception("The code is not confirmed yet")

    private companion object {
        const val HTTP_NOT_FOUND = 404
        const val HTTP_GONE = 410
        const val HTTP_PRECONDITION_REQUIRED = 428
    }
}
