/*
 * Gets stream addresses from the remote source and refuses non-trailer calls up front when no user
 * is signed in. A backend 403 becomes StreamForbiddenException carrying the backend's error text.
 * Trailers skip the sign-in check but share the error mapping.
 */
package lv.shortcut.data.stream

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery
import lv.shortcut.data.user.UserRepository
import lv.shortcut.model.Channel
import lv.shortcut.model.Vod
import retrofit2.HttpException

/** A guest gets trailers only: anything else needs signing in first. */
class StreamRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val isServiceIncludedInSubscriptionAsyncQuery: IsServiceIncludedInSubscriptionAsyncQuery,
    private val remote: StreamRemoteDataSource,
    private val gson: Gson,
) : StreamRepository {

    override fun getChannelStream(channelId: Channel.Id, eventId: String?): Single<Stream> =
        signedIn { remote.getChannelStream(channelId.value, eventId) }

    override fun getVodStream(vodId: Vod.Id, isTrailer: Boolean): Single<Stream> =
        if (isTrailer) remote.getVodStream(vodId.value, true).map { Stream(it.url) }.onErrorResumeNext(::mapError)
        else signedIn { remote.getVodStream(vodId.value, false) }

    /**
     * The sign-in check runs when the method is called, not on subscription, so a guest gets the
     * error without a network call.
     */
    private fun signedIn(call: () -> Single<StreamService.StreamResponse>): Single<Stream> =
        if (!userRepository.isLoggedIn()) Single.error(StreamForbiddenException("sign in first"))
        else call().map { Stream(it.url) }.onErrorResumeNext(::mapError)

    /**
     * Only HTTP 403 is translated; every other error passes through unchanged.
     */
    private fun mapError(error: Throwable): Single<Stream> = Single.error(
        if (error is HttpException && error.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            StreamForbiddenException(reason(error))
        } else {
            error
        }
    )

    /**
     * Reads the body's error string. A missing body, a non-JSON body or an absent field gives
     * null, so the exception falls back to its default message.
     */
    private fun reason(error: HttpException): String? = runCatching {
        gson.fromJson(error.response()?.errorBody()?.string(), JsonObject::class.java).get("error").asString
    }.getOrNull()
}
