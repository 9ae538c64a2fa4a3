package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.billingclient.api.BillingClient
import java.util.UUID
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCase
import lv.shortcut.model.Sku
import timber.log.Timber

/** Waits for the store's purchase of a subscription and hands it on to RegisterSubsPurchaseWorker. */
class SubsBillingWorker(
    context: Context,
    params: WorkerParameters,
    private val observePurchasesUpdatesUseCase: ObservePurchasesUpdatesUseCase,
    private val adapter: TetPurchaseWorkDataAdapter,
) : Worker(context, params) {

    override fun doWork(): Result = try {
        val purchase = observePurchasesUpdatesUseCase(adapter.sku(inputData), BillingClient.ProductType.SUBS).blockingGet()
        Result.success(adapter.purchaseData(purchase, null))
    } catch (e: RuntimeException) {
        Timber.w(e, "No purchase of %s", inputData)
        Result.failure()
    }

    class Factory @Inject constructor(
        private val observePurchasesUpdatesUseCase: ObservePurchasesUpdatesUseCase,
        private val adapter: TetPurchaseWorkDataAdapter,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            SubsBillingWorker(appContext, params, observePurchasesUpdatesUseCase, adapter)
    }

    companion object {
        /** Starts waiting for the subscription's purchase, then registering it; the id is the registration's. */
        fun enqueue(context: Context, adapter: TetPurchaseWorkDataAdapter, sku: Sku): UUID {
            val register = OneTimeWorkRequestBuilder<RegisterSubsPurchaseWorker>().build()
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    "subscription", ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<SubsBillingWorker>().setInputData(adapter.skuData(sku)).build(),
                )
                .then(register)
                .enqueue()
            return register.id
        }
    }
}
