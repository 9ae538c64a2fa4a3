/*
 * Runs one subscription purchase from the screen. It listens to the repository's purchase updates,
 * opens the store sheet on the injected activity, and returns the first update that concerns the
 * sku. Registering the bought subscription is handed to a background work chain that outlives the
 * screen.
 */
package lv.shortcut.billing.v2.repository.impl

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.billing.v2.PurchaseUpdateObservable
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery
import lv.shortcut.billing.v2.repository.BillingUiRepository
import lv.shortcut.billing.v2.repository.TetSkuDetails
import lv.shortcut.billing.v2.worker.SubsBillingWorker
import lv.shortcut.billing.v2.worker.TetPurchaseWorkDataAdapter
import lv.shortcut.di.qualifiers.MainScheduler
import lv.shortcut.model.Sku

class BillingUiRepositoryImpl @Inject constructor(
    private val billingRepository: BillingRepositoryImpl,
    private val activity: Activity,
    @MainScheduler private val mainScheduler: Scheduler,
    @Suppress("UNUSED_PARAMETER") createTetSkuDetailsQuery: CreateTetSkuDetailsQuery,
) : BillingUiRepository {

    /**
     * An update matches when it has no purchases (a failure or cancel) or when any of its
     * purchases contains this sku. cache() keeps the single upstream subscription and replays the
     * caught answer to andThen.
     */
    override fun launchSubscriptionFlow(details: TetSkuDetails, oldPurchaseToken: String?): Single<PurchaseUpdateObservable.Update> {
        // The store may answer while the sheet opens, so its answer is listened for first.
        val answer = billingRepository.observePurchaseUpdates()
            .filter { update -> update.purchases.isEmpty() || update.purchases.any { details.sku.value in it.products } }
            .firstOrError()
            .cache()
        return Single.defer {
            // Subscribing here starts listening before the launch. The empty error handler keeps
            // an error on this subscription from going to the global handler; andThen delivers the
            // same error again.
            answer.subscribe({}, {})
            billingRepository.launchBillingFlow(activity, details, oldPurchaseToken)
                .subscribeOn(mainScheduler)
                .andThen(answer)
        }
    }

    override fun registerSubscription(sku: Sku): Completable = Completable.fromAction {
        SubsBillingWorker.enqueue(activity.applicationContext, TetPurchaseWorkDataAdapter(), sku)
    }
}
