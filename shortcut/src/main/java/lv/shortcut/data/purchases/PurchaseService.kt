package lv.shortcut.data.purchases

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Registers app store purchases with the backend, which then grants what was bought: a rented film
 * or a subscription's plan.
 */
interface PurchaseService {

    @POST("purchases/products")
    fun registerProductPurchase(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Body body: PurchaseRequest,
    ): Completable

    /** 409 when the user's subscription was bought on another platform. */
    @POST("purchases/subscriptions")
    fun registerSubscriptionPurchase(
        @Header("Authorization") authorization: String,
        @Header("X-Device-Id") deviceId: String,
        @Body body: PurchaseRequest,
    ): Completable

    data class PurchaseRequest(
        val packageName: String,
        val sku: String,
        val purchaseToken: String,
        val orderId: String?,
        val vodId: String? = null,
    )
}
