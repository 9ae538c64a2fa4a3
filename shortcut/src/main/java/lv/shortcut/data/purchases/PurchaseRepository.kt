package lv.shortcut.data.purchases

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod

/** The user's purchases as the backend knows them. */
interface PurchaseRepository {

    /** Registers a film rented in the app store (vodId: the film, when known). */
    fun registerProductPurchase(sku: Sku, purchaseToken: String, orderId: String?, vodId: Vod.Id?): Completable

    /** Registers a subscription bought in the app store. */
    fun registerSubscriptionPurchase(sku: Sku, purchaseToken: String, orderId: String?): Completable

    /** Whether the user has rented the film. */
    fun isVodPurchased(vodId: Vod.Id): Single<Boolean>
}
