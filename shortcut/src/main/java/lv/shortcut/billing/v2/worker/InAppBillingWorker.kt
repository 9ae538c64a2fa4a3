package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.android.billingclient.api.BillingClient
import java.util.UUID
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCase
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod

/** Waits for the store's purchase of a film's sku and hands it on to RegisterInAppPurchaseWorker. */
class InAppBillingWorker(
    context: Context,
    params: WorkerParameters,
    observePurchasesUpdatesUseCase: ObservePurchasesUpdatesUseCase,
    adapter: TetPurchaseWorkDataAdapter,
) : BillingWorker(context, params, observePurchasesUpdatesUseCase, adapter, BillingClient.ProductType.INAPP) {

    companion object {
        /** Starts waiting for the film's purchase, then registering it; the id is the registration's. */
        fun enqueue(context: Context, adapter: TetPurchaseWorkDataAdapter, sku: Sku, vodId: Vod.Id?): UUID =
            enqueuePurchase<InAppBillingWorker, RegisterInAppPurchaseWorker>(
                context, "purchase-${sku.value}", adapter.skuData(sku, vodId),
            )
    }

    class Factory @Inject constructor(
        useCase: ObservePurchasesUpdatesUseCase,
        adapter: TetPurchaseWorkDataAdapter,
    ) : PurchaseWorkerFactory<ObservePurchasesUpdatesUseCase>(useCase, adapter, ::InAppBillingWorker)
}
