package lv.shortcut.billing.v2.repository

import android.app.Activity
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.billing.v2.PurchaseUpdateObservable
import lv.shortcut.model.Sku

/** The app store through the billing library. */
interface BillingRepository {

    /** A film's rental product; CouldNotFindSkuDetailsException for one the store doesn't know. */
    fun getTetSkuDetails(sku: Sku): Single<TetSkuDetails>

    /** The subscription products the store knows of those asked. */
    fun getSubscriptionSkuDetails(skus: List<Sku>): Single<List<TetSkuDetails>>

    /**
     * Opens the store's purchase sheet; the outcome comes through observePurchaseUpdates.
     * oldPurchaseToken: the subscription this one replaces.
     */
    fun launchBillingFlow(activity: Activity, details: TetSkuDetails, oldPurchaseToken: String? = null): Completable

    fun observePurchaseUpdates(): Observable<PurchaseUpdateObservable.Update>

    /** The purchases the store holds of the type (BillingClient.ProductType). */
    fun queryPurchases(productType: String): Single<List<Purchase>>

    /** Confirms the purchase to the store once the backend has granted it. */
    fun acknowledge(purchase: Purchase): Completable
}
