/*
 * Every backend call goes through one wrapper that fetches the session's token, sends it as a
 * bearer header and maps failures. Creation first loads the audio and subtitle languages in
 * parallel and sends their short titles. Switching asks the session service rather than the
 * profile service.
 */
package lv.shortcut.data.profile

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileServiceV2.ProfileRequest
import lv.shortcut.data.token.SessionService
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.model.Avatar
import lv.shortcut.model.Profile
import retrofit2.HttpException

/**
 * The backend's profiles, on the session's token. A new profile starts with every selectable
 * language, in their order; switching profiles moves the session, so its new token is kept. An
 * error answer comes out as ShortcutException with the backend's words.
 */
@AppScope
class ProfileRemoteDataSource @Inject constructor(
    private val profileService: ProfileServiceV2,
    private val sessionService: SessionService,
    private val tokenRepository: TokenRepository,
    private val getSelectableAudioLanguagesQuery: GetSelectableAudioLanguagesQuery,
    private val getSelectableSubtitleLanguagesQuery: GetSelectableSubtitleLanguagesQuery,
    private val gson: Gson,
) {
    fun getProfiles(): Single<List<Profile>> = authorized { profileService.getProfiles(it) }

    fun getAvatars(): Single<List<Avatar>> = authorized { profileService.getAvatars(it) }

    /**
     * Both language lists must load before the request. A failure here happens outside the
     * wrapper, so it comes out unmapped.
     */
    fun createProfile(title: String, avatarId: String?): Single<Profile> = Singles.zip(
        getSelectableAudioLanguagesQuery.asStreamLanguages(),
        getSelectableSubtitleLanguagesQuery.asStreamSubtitles(),
    ).flatMap { (audios, subtitles) ->
        val request = ProfileRequest(title, avatarId, audios.map { it.titleShort }, subtitles.map { it.titleShort })
        authorized { profileService.createProfile(it, request) }
    }

    fun editProfile(id: String, request: ProfileRequest): Single<Profile> =
        authorized { profileService.editProfile(it, id, request) }

    /**
     * The wrapper takes a Single, so the Completable becomes a Unit Single and then turns back
     * into a Completable.
     */
    fun deleteProfile(id: String): Completable =
        authorized { profileService.deleteProfile(it, id).toSingleDefault(Unit) }.ignoreElement()

    /**
     * The token save must also complete; if it fails, the switch fails.
     */
    fun switchProfile(id: String): Completable =
        authorized { sessionService.selectProfile(it, mapOf("profileId" to id)) }
            .flatMapCompletable { tokenRepository.saveToken(it.accessToken, it.refreshToken) }

    /**
     * Any failure, whether from the token lookup or from the call, passes through here. Only an
     * HttpException is wrapped: a 409, for example, becomes a ShortcutException with the body's
     * error text and keeps the HttpException as its cause.
     */
    private fun <T> authorized(call: (authorization: String) -> Single<T>): Single<T> = tokenRepository.getToken()
        .flatMap { token -> call("Bearer $token") }
        .onErrorResumeNext { error: Throwable ->
            Single.error(if (error is HttpException) ShortcutException(errorMessage(error), error) else error)
        }

    /**
     * Reads the "error" field of the error body. A missing body, text that isn't a JSON object or
     * a missing or unreadable field throws inside runCatching, and the HTTP status message is used
     * instead.
     */
    private fun errorMessage(error: HttpException): String = runCatching {
        gson.fromJson(error.response()?.errorBody()?.string(), JsonObject::class.java)["error"].asString
    }.getOrDefault(error.message())
}
