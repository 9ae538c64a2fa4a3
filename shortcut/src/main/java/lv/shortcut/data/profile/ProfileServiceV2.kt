package lv.shortcut.data.profile

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.model.Avatar
import lv.shortcut.model.Profile
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's profiles and the avatars they can wear.
 */
interface ProfileServiceV2 {

    @GET("v2/profiles")
    fun getProfiles(@Header("Authorization") authorization: String): Single<List<Profile>>

    /** 409 once the user has as many profiles as the configuration allows. */
    @POST("v2/profiles")
    fun createProfile(@Header("Authorization") authorization: String, @Body body: ProfileRequest): Single<Profile>

    /** Fields left null keep their values. */
    @PUT("v2/profiles/{id}")
    fun editProfile(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Body body: ProfileRequest,
    ): Single<Profile>

    @DELETE("v2/profiles/{id}")
    fun deleteProfile(@Header("Authorization") authorization: String, @Path("id") id: String): Completable

    @GET("v2/avatars")
    fun getAvatars(@Header("Authorization") authorization: String): Single<List<Avatar>>

    data class ProfileRequest(
        val title: String,
        val avatarId: String?,
        val audioLanguages: List<String>? = null,
        val subtitleLanguages: List<String>? = null,
    )
}
