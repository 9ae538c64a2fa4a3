/*
 * Buys a film in the store, then waits through WorkManager for the purchase to be registered.
 * invoke goes on to purchase only for a film not yet rented, and purchase goes on to
 * awaitRegistration only once the store reports OK. Each step is built only after the one before
 * it has succeeded.
 */
package lv.shortcut.billing.v2.paymentUseCases

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.Trackable
import lv.shortcut.billing.v2.BillingFlowException
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.billing.v2.worker.InAppBillingWorker
import lv.shortcut.billing.v2.worker.TetPurchaseWorkDataAdapter
import lv.shortcut.data.purchases.PurchaseRepository
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod

/**
 * Rents a film: opens the store's sheet for its sku; once bought, the purchase is registered by the
 * purchase workers, and this completes when they have (while the owner lives). onPurchaseStatusChanged
 * tells when registering starts (true) and ends (false). A cancelled or failed purchase comes out as
 * BillingFlowException; a film already rented completes at once.
 */
class LaunchInAppProductBillingFlowAction @Inject constructor(
    private val billingRepository: BillingRepository,
    private val purchaseRepository: PurchaseRepository,
    private val analyticsTracker: AnalyticsTracker,
) {
    operator fun invoke(
        activity: Activity,
        sku: Sku,
        vodId: Vod.Id,
        item: Trackable,
        lifecycleOwner: LifecycleOwner,
        onPurchaseStatusChanged: (Boolean) -> Unit,
    ): Completable = purchaseRepository.isVodPurchased(vodId).flatMapCompletable { purchased ->
        if (purchased) Completable.complete() else purchase(activity, sku, vodId, item, lifecycleOwner, onPurchaseStatusChanged)
    }

    private fun purchase(
        activity: Activity,
        sku: Sku,
        vodId: Vod.Id,
        item: Trackable,
        lifecycleOwner: LifecycleOwner,
        onPurchaseStatusChanged: (Boolean) -> Unit,
    ): Completable {
        // Takes the first update that carries no purchases, as a failed flow's does, or that holds
        // this sku. Updates for other skus are skipped, and cache keeps the answer for the later
        // subscriber.
        val answer = billingRepository.observePurchaseUpdates()
            .filter { update -> update.purchases.isEmpty() || update.purchases.any { sku.value in it.products } }
            .firstOrError()
            .cache()
        // The answer is subscribed once the sku's details arrive and before the store's sheet
        // opens, so the flow's update can't come before anyone listens.
        return billingRepository.getTetSkuDetails(sku)
            .doOnSuccess { answer.subscribe({}, {}) }
            .flatMapCompletable { details -> billingRepository.launchBillingFlow(activity, details) }
            .andThen(answer)
            .flatMapCompletable { update ->
                if (update.responseCode != BillingResponseCode.OK) {
                    // This includes USER_CANCELED; the exception's isUserCancelled tells that case
                    // apart.
                    throw BillingFlowException(update.responseCode, update.debugMessage)
                }
                analyticsTracker.trackContentSelection(item, Screen.TVOD)
                awaitRegistration(activity, sku, vodId, lifecycleOwner, onPurchaseStatusChanged)
            }
    }

    private fun awaitRegistration(
        activity: Activity,
        sku: Sku,
        vodId: Vod.Id,
        lifecycleOwner: LifecycleOwner,
        onPurchaseStatusChanged: (Boolean) -> Unit,
    ): Completable = Completable.create { emitter ->
        onPurchaseStatusChanged(true)
        val context = activity.applicationContext
        // The id this returns is the one the work info is looked up by.
        val registration = InAppBillingWorker.enqueue(context, TetPurchaseWorkDataAdapter(), sku, vodId)
        val workInfo = WorkManager.getInstance(context).getWorkInfoByIdLiveData(registration)
        // LiveData.observe must be called on the main thread, which the subscribeOn below ensures.
        // The observer is tied to lifecycleOwner, so it is dropped if the owner is destroyed
        // first, and this Completable then never ends.
        workInfo.observe(lifecycleOwner) { info ->
            if (info != null && info.state.isFinished) {
                onPurchaseStatusChanged(false)
                // Only SUCCEEDED completes. FAILED or CANCELLED give code ERROR with the state in
                // the message, and tryOnError drops that error if the subscriber is gone.
                if (info.state == WorkInfo.State.SUCCEEDED) emitter.onComplete()
                else emitter.tryOnError(BillingFlowException(BillingResponseCode.ERROR, "registering the purchase ${info.state}"))
            }
        }
        // Disposing only stops the watching; the enqueued work keeps running.
        emitter.setCancellable { workInfo.removeObservers(lifecycleOwner) }
    }.subscribeOn(AndroidSchedulers.mainThread())
}
