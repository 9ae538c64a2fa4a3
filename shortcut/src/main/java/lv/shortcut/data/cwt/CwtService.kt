package lv.shortcut.data.cwt

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The backend's continue-watching positions of the session's profile, in seconds: `type` is vod
 * (a film or an episode) or epg (a programme watched from the archive).
 */
interface CwtService {

    @GET("cwt/{type}/{id}")
    fun getPosition(@Header("Authorization") authorization: String, @Path("type") type: String, @Path("id") id: String): Single<Position>

    @PUT("cwt/{type}/{id}")
    fun savePosition(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Path("id") id: String,
        @Body position: Position,
    ): Completable

    @DELETE("cwt/{type}/{id}")
    fun delete(@Header("Authorization") authorization: String, @Path("type") type: String, @Path("id") id: String): Completable

    data class Position(val position: Int)
}
