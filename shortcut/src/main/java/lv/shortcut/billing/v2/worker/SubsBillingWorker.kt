package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.android.billingclient.api.BillingClient
import java.util.UUID
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCase
import lv.shortcut.model.Sku

/** Waits for the store's purchase of a subscription and hands it on to RegisterSubsPurchaseWorker. */
class SubsBillingWorker(
    context: Context,
    params: WorkerParameters,
    observePurchasesUpdatesUseCase: ObservePurchasesUpdatesUseCase,
    adapter: TetPurchaseWorkDataAdapter,
) : BillingWorker(context, params, observePurchasesUpdatesUseCase, adapter, BillingClient.ProductType.SUBS) {

    companion object {
        /** Starts waiting for the subscription's purchase, then registering it; the id is the registration's. */
        fun enqueue(context: Context, adapter: TetPurchaseWorkDataAdapter, sku: Sku): UUID =
            enqueuePurchase<SubsBillingWorker, RegisterSubsPurchaseWorker>(
                context, "subscription", adapter.skuData(sku),
            )
    }

    class Factory @Inject constructor(
        useCase: ObservePurchasesUpdatesUseCase,
        adapter: TetPurchaseWorkDataAdapter,
    ) : PurchaseWorkerFactory<ObservePurchasesUpdatesUseCase>(useCase, adapter, ::SubsBillingWorker)
}
