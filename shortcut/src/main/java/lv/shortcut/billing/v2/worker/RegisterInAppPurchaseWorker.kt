package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction
import timber.log.Timber

/** Registers a rented film with the backend; tried again later when that fails. */
class RegisterInAppPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    private val registerProductPurchaseAction: RegisterProductPurchaseAction,
    private val adapter: TetPurchaseWorkDataAdapter,
) : Worker(context, params) {

    override fun doWork(): Result = try {
        registerProductPurchaseAction(adapter.purchase(inputData), adapter.vodId(inputData)).blockingAwait()
        Result.success()
    } catch (e: RuntimeException) {
        Timber.w(e, "Registering the purchase failed")
        if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
    }

    class Factory @Inject constructor(
        private val registerProductPurchaseAction: RegisterProductPurchaseAction,
        private val adapter: TetPurchaseWorkDataAdapter,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            RegisterInAppPurchaseWorker(appContext, params, registerProductPurchaseAction, adapter)
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
