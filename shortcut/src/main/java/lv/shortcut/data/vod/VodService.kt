package lv.shortcut.data.vod

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST side of the catalogue: what to watch next after a film or series. */
interface VodService {

    @GET("vod/{id}/recommendations")
    fun getRecommendations(@Path("id") id: String, @Query("lang") language: String): Single<List<RecommendationResponse>>

    /** A recommended film ("movie") or series ("series"). */
    data class RecommendationResponse(
        val id: String,
        val type: String,
        val title: String,
        val tvod: Boolean,
    )
}
