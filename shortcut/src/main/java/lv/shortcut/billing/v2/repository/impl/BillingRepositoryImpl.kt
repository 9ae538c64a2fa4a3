/*
 * Wraps the billing client in RxJava types, and every store call except observePurchaseUpdates
 * goes through connect() first, which starts the connection only when the client isn't ready and
 * turns the setup result into completion or a BillingFlowException. Product queries map the
 * store's details through CreateTetSkuDetailsQuery into TetSkuDetails, and rental and subscription
 * lookups differ only in product type. launchBillingFlow reports no purchase outcome itself;
 * observePurchaseUpdates reads the same PurchaseUpdateObservable instance the client is built
 * with. After an acknowledgement succeeds, the products repository is invalidated.
 */
package lv.shortcut.billing.v2.repository.impl

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.billing.v2.BillingFlowException
import lv.shortcut.billing.v2.CouldNotFindSkuDetailsException
import lv.shortcut.billing.v2.PurchaseUpdateObservable
import lv.shortcut.billing.v2.QueryingSKUDetailsFailedException
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.model.Sku
import lv.shortcut.rx.SchedulerProvider
import tv.gardalix.stubs.PlayStore

/**
 * The billing library's client, connected on first use. The store behind it is the stand-in
 * PlayStore (README): the real store can't be had here. An acknowledged purchase changes the user's
 * products, so they are invalidated.
 */
@AppScope
class BillingRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val productsRepository: ProductsRepository,
    private val purchaseUpdateObservable: PurchaseUpdateObservable,
    private val createTetSkuDetailsQuery: CreateTetSkuDetailsQuery,
    private val schedulers: SchedulerProvider,
) : BillingRepository {

    /**
     * Created once per scoped instance from the app's package name and the same
     * PurchaseUpdateObservable instance that observePurchaseUpdates reads.
     */
    private val client: BillingClient = PlayStore(context.packageName, purchaseUpdateObservable)

    /**
     * Keeps only the first detail returned. The throw inside map becomes the Single's error, not
     * an exception at call time, so an empty result reaches subscribers as
     * CouldNotFindSkuDetailsException.
     */
    override fun getTetSkuDetails(sku: Sku): Single<TetSkuDetails> =
        queryProductDetails(listOf(sku), BillingClient.ProductType.INAPP).map { details ->
            details.firstOrNull() ?: throw CouldNotFindSkuDetailsException(sku)
        }

    /**
     * Skus the store doesn't know are simply missing, so the list can be shorter than skus. An
     * empty skus list gives an empty list without connecting.
     */
    override fun getSubscriptionSkuDetails(skus: List<Sku>): Single<List<TetSkuDetails>> =
        queryProductDetails(skus, BillingClient.ProductType.SUBS)

    /**
     * Connects first, then builds the parameters and launches on the main scheduler. A non-OK
     * launch response code errors the Completable through throwIfFailed.
     */
    override fun launchBillingFlow(activity: Activity, details: TetSkuDetails, oldPurchaseToken: String?): Completable =
        connect().andThen(Completable.fromAction {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details.productDetails)
                .apply {
                    // The first subscription offer's token is used. In-app products have no
                    // subscription offers, so the null chain leaves the token unset.
                    details.productDetails.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) }
                }
                .build()
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .apply {
                    // Update params are set only when replacing. WITH_TIME_PRORATION applies the
                    // change at once and credits the old subscription's remaining time toward the
                    // new one.
                    if (oldPurchaseToken != null) {
                        setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(oldPurchaseToken)
                                .setSubscriptionReplacementMode(
                                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                                )
                                .build()
                        )
                    }
                }
                .build()
            client.launchBillingFlow(activity, params).throwIfFailed()
        }.subscribeOn(schedulers.main))

    override fun observePurchaseUpdates(): Observable<PurchaseUpdateObservable.Update> = purchaseUpdateObservable.observe()

    /**
     * tryOnError is used so that a callback arriving after disposal is dropped rather than sent to
     * RxJava's global error handler.
     */
    override fun queryPurchases(productType: String): Single<List<Purchase>> = connect().andThen(
        Single.create { emitter ->
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) emitter.onSuccess(purchases)
                else emitter.tryOnError(BillingFlowException(result.responseCode, result.debugMessage))
            }
        }
    )

    /**
     * An already acknowledged purchase completes at once, without connecting and without
     * invalidating products. doOnComplete sits only on the acknowledge chain, so only a fresh
     * acknowledgement calls invalidate.
     */
    override fun acknowledge(purchase: Purchase): Completable =
        if (purchase.isAcknowledged) Completable.complete()
        else connect().andThen(
            Completable.create { emitter ->
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                client.acknowledgePurchase(params) { result ->
                    if (result.responseCode == BillingResponseCode.OK) emitter.onComplete()
                    else emitter.tryOnError(BillingFlowException(result.responseCode, result.debugMessage))
                }
            }
        ).doOnComplete(productsRepository::invalidate)

    /**
     * Builds one product entry per sku, all of the same type, in one request. It maps every
     * returned detail through CreateTetSkuDetailsQuery, and a non-OK code becomes
     * QueryingSKUDetailsFailedException.
     */
    private fun queryProductDetails(skus: List<Sku>, productType: String): Single<List<TetSkuDetails>> =
        if (skus.isEmpty()) Single.just(emptyList())
        else connect().andThen(
            Single.create { emitter ->
                val products = skus.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it.value).setProductType(productType).build()
                }
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
                    if (result.responseCode == BillingResponseCode.OK) emitter.onSuccess(details.map(createTetSkuDetailsQuery::invoke))
                    else emitter.tryOnError(QueryingSKUDetailsFailedException(result.responseCode, result.debugMessage))
                }
            }
        )

    /**
     * Deferred so that isReady is checked at subscription time, not when the chain is built. A
     * client that is already ready skips startConnection.
     */
    private fun connect(): Completable = Completable.defer {
        if (client.isReady) {
            Completable.complete()
        } else {
            Completable.create { emitter ->
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (result.responseCode == BillingResponseCode.OK) emitter.onComplete()
                        else emitter.tryOnError(BillingFlowException(result.responseCode, result.debugMessage))
                    }

                    // Disconnects aren't handled here; each later call checks isReady again in
                    // connect.
                    override fun onBillingServiceDisconnected() = Unit
                })
            }
        }
    }

    /**
     * Used for the launch result, which the client returns directly rather than through a
     * callback.
     */
    private fun BillingResult.throwIfFailed() {
        if (responseCode != BillingResponseCode.OK) throw BillingFlowException(responseCode, debugMessage)
    }
}
