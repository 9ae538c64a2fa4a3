package lv.shortcut.data.stream

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** What gives the user the right to a film: renting it (TVOD, with its sku) or a service. */
interface AccessRightsService {

    @GET("access-rights/vods/{id}")
    fun getVodAccessRights(@Header("Authorization") authorization: String, @Path("id") vodId: String): Single<VodAccessRights>

    /** serviceId: the service that brings it, none for a film only for rent; isFree: for everyone. */
    data class VodAccessRights(
        val isFree: Boolean,
        val isTvod: Boolean,
        val sku: String?,
        val isPurchased: Boolean,
        val serviceId: String?,
    )
}
