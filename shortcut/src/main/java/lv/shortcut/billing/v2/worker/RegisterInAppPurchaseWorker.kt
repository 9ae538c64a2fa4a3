/*
 * Second step of the rental work chain. It rebuilds the Purchase and the optional film id from its
 * input data, which WorkManager fills from the waiting worker's output, and passes both to
 * RegisterProductPurchaseAction. The base class retries failures, and the Factory lets
 * LocalWorkerFactory create it with injected dependencies.
 */
package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction

/** Registers a rented film with the backend; tried again later when that fails. */
class RegisterInAppPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    private val registerProductPurchaseAction: RegisterProductPurchaseAction,
    private val adapter: TetPurchaseWorkDataAdapter,
) : RegisterPurchaseWorker(context, params, "purchase") {

    override fun register(input: Data) = registerProductPurchaseAction(adapter.purchase(input), adapter.vodId(input))

    class Factory @Inject constructor(
        action: RegisterProductPurchaseAction,
        adapter: TetPurchaseWorkDataAdapter,
    ) : PurchaseWorkerFactory<RegisterProductPurchaseAction>(action, adapter, ::RegisterInAppPurchaseWorker)
}
