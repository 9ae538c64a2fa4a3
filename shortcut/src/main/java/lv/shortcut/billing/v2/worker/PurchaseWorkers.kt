package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import java.util.UUID
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCase
import timber.log.Timber

/** Waits for the store's purchase of the input's sku (of the product type) and hands it on with the input's film. */
abstract class BillingWorker(
    context: Context,
    params: WorkerParameters,
    private val observePurchasesUpdatesUseCase: ObservePurchasesUpdatesUseCase,
    private val adapter: TetPurchaseWorkDataAdapter,
    private val productType: String,
) : Worker(context, params) {

    override fun doWork(): Result = try {
        val purchase = observePurchasesUpdatesUseCase(adapter.sku(inputData), productType).blockingGet()
        Result.success(adapter.purchaseData(purchase, adapter.vodId(inputData)))
    } catch (e: RuntimeException) {
        Timber.w(e, "No purchase of %s", inputData)
        Result.failure()
    }
}

/** Starts waiting for the purchase (W), then registering it (R); the id is the registration's. */
internal inline fun <reified W : BillingWorker, reified R : RegisterPurchaseWorker> enqueuePurchase(
    context: Context, name: String, input: Data,
): UUID {
    val register = OneTimeWorkRequestBuilder<R>().build()
    WorkManager.getInstance(context)
        .beginUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<W>().setInputData(input).build())
        .then(register)
        .enqueue()
    return register.id
}

/** Registers the input's purchase with the backend; tried again later when that fails. */
abstract class RegisterPurchaseWorker(context: Context, params: WorkerParameters, private val what: String) :
    Worker(context, params) {

    protected abstract fun register(input: Data): Completable

    override fun doWork(): Result = try {
        register(inputData).blockingAwait()
        Result.success()
    } catch (e: RuntimeException) {
        Timber.w(e, "Registering the %s failed", what)
        if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}

/** Creates a purchase worker with its injected use case or action (A) and the adapter. */
abstract class PurchaseWorkerFactory<A>(
    private val action: A,
    private val adapter: TetPurchaseWorkDataAdapter,
    private val worker: (Context, WorkerParameters, A, TetPurchaseWorkDataAdapter) -> ListenableWorker,
) : ChildWorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
        worker(appContext, params, action, adapter)
}
