/*
 * Retrofit declarations of the favourites endpoints. All three share the path
 * favorites/{type}/{id} and differ only by HTTP verb, and each takes the whole Authorization
 * header value from its caller.
 */
package lv.shortcut.data.favorites

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's favourites of the session's profile: `type` is vod or epg. */
interface FavoritesService {

    @GET("favorites/{type}/{id}")
    fun getStatus(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Path("id") id: String,
    ): Single<FavoriteStatus>

    @PUT("favorites/{type}/{id}")
    fun add(@Header("Authorization") authorization: String, @Path("type") type: String, @Path("id") id: String): Completable

    @DELETE("favorites/{type}/{id}")
    fun remove(@Header("Authorization") authorization: String, @Path("type") type: String, @Path("id") id: String): Completable

    /**
     * The JSON body of the GET; only its isFavorite flag is read.
     */
    data class FavoriteStatus(val isFavorite: Boolean)
}
