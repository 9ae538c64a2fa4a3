/*
 * getCode records the backend's polling interval for each code it hands out. requestToken then
 * polls the token endpoint, waiting that interval after each pending answer, and saves the tokens
 * once the code is confirmed. The code's interval is dropped however the polling ends.
 */
package lv.shortcut.data.deviceauth

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.data.token.TokenRepository

class DeviceAuthRepositoryImpl @Inject constructor(
    @Suppress("UNUSED_PARAMETER") analyticsTracker: AnalyticsTracker,
    private val remote: DeviceAuthRemoteDataSource,
    private val tokenRepository: TokenRepository,
) : DeviceAuthRepository {

    /** Each code's polling interval in seconds, as the backend gave it. */
    private val intervals = ConcurrentHashMap<String, Long>()

    override fun getCode(): Single<String> = remote.getCode()
        .doOnSuccess { intervals[it.code] = it.interval }
        .map { it.code }

    override fun requestToken(code: String): Completable = remote.requestToken(code)
        .retryWhen { errors ->
            errors.flatMap { error ->
                if (error is DeviceAuthRemoteDataSource.AuthorizationPendingException) {
                    // A code that didn't come through getCode, or whose interval was already
                    // removed, falls back to 5 seconds; after the timer the source is resubscribed
                    // and the token asked for again.
                    Flowable.timer(intervals[code] ?: DEFAULT_INTERVAL_SECONDS, TimeUnit.SECONDS)
                } else {
                    Flowable.error(error)
                }
            }
        }
        .flatMapCompletable { tokenRepository.saveToken(it.accessToken, it.refreshToken) }
        .doFinally { intervals.remove(code) }

    private companion object {
        const val DEFAULT_INTERVAL_SECONDS = 5L
    }
}
