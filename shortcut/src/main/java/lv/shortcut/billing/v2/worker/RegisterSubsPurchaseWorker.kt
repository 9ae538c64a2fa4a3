package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction
import timber.log.Timber

/** Registers a bought subscription with the backend; tried again later when that fails. */
class RegisterSubsPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    private val registerSubscriptionPurchaseAction: RegisterSubscriptionPurchaseAction,
    private val adapter: TetPurchaseWorkDataAdapter,
) : Worker(context, params) {

    override fun doWork(): Result = try {
        registerSubscriptionPurchaseAction(adapter.purchase(inputData)).blockingAwait()
        Result.success()
    } catch (e: RuntimeException) {
        Timber.w(e, "Registering the subscription failed")
        if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
    }

    class Factory @Inject constructor(
        private val registerSubscriptionPurchaseAction: RegisterSubscriptionPurchaseAction,
        private val adapter: TetPurchaseWorkDataAdapter,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            RegisterSubsPurchaseWorker(appContext, params, registerSubscriptionPurchaseAction, adapter)
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
