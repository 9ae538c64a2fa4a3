package lv.shortcut.data.products

import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The service catalogue, and the signed-in user's products: their subscription, the services they
 * have and the points of the subscription left to package more.
 */
interface ProductsService {

    @GET("products/services")
    fun getServices(@Query("lang") language: String): Single<List<ServiceResponse>>

    @GET("products/my")
    fun getUserProducts(@Header("Authorization") authorization: String): Single<UserProductsResponse>

    /** 409 when the points left don't cover the service. */
    @POST("products/my/services/{id}")
    fun addService(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("id") serviceId: String,
    ): Single<UserProductsResponse>

    /** 409 for a service that comes with the subscription. */
    @DELETE("products/my/services/{id}")
    fun removeService(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("id") serviceId: String,
    ): Single<UserProductsResponse>

    data class ServiceResponse(
        val id: String,
        val title: String,
        val type: String,
        val value: Int,
        val isStatic: Boolean,
        val genre: String?,
        val channelIds: List<String>?,
        val logo: String?,
        val background: String?,
    )

    data class UserProductsResponse(
        val subscription: SubscriptionResponse?,
        val serviceIds: List<String>,
        val points: PointsResponse,
    )

    data class SubscriptionResponse(val budgetOptionId: String, val platform: String, val state: String)

    data class PointsResponse(val available: Int, val total: Int)
}
