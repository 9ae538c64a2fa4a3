/*
 * Second step of the subscription work chain. It rebuilds the Purchase from its input data, filled
 * from SubsBillingWorker's output, and passes only that to RegisterSubscriptionPurchaseAction,
 * with no film id. A failing registration is retried by the base class up to its attempt limit,
 * and the Factory supplies the injected action and adapter.
 */
package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction

/** Registers a bought subscription with the backend; tried again later when that fails. */
class RegisterSubsPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    private val registerSubscriptionPurchaseAction: RegisterSubscriptionPurchaseAction,
    private val adapter: TetPurchaseWorkDataAdapter,
) : RegisterPurchaseWorker(context, params, "subscription") {

    override fun register(input: Data) = registerSubscriptionPurchaseAction(adapter.purchase(input))

    class Factory @Inject constructor(
        action: RegisterSubscriptionPurchaseAction,
        adapter: TetPurchaseWorkDataAdapter,
    ) : PurchaseWorkerFactory<RegisterSubscriptionPurchaseAction>(action, adapter, ::RegisterSubsPurchaseWorker)
}
