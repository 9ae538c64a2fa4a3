/*
 * Binds the billing interfaces to their implementations. It also registers a factory for each of
 * the four billing workers in a multibound map keyed by the worker's class, through IntoMap and
 * WorkerKey. A worker whose factory is not put into this map is absent from it.
 */
package lv.shortcut.billing.v2.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCase
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySku
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl
import lv.shortcut.billing.v2.worker.ChildWorkerFactory
import lv.shortcut.billing.v2.worker.InAppBillingWorker
import lv.shortcut.billing.v2.worker.RegisterInAppPurchaseWorker
import lv.shortcut.billing.v2.worker.RegisterSubsPurchaseWorker
import lv.shortcut.billing.v2.worker.SubsBillingWorker
import lv.shortcut.billing.v2.worker.WorkerKey

/** The app store's repository, the purchase use cases and the purchase workers' factories. */
@Module
abstract class BillingModule {

    /**
     * Everything that asks for BillingRepository gets BillingRepositoryImpl.
     */
    @Binds
    abstract fun bindBillingRepository(impl: BillingRepositoryImpl): BillingRepository

    @Binds
    abstract fun bindObservePurchasesUpdatesUseCase(impl: ObservePurchasesUpdatesUseCaseImpl): ObservePurchasesUpdatesUseCase

    @Binds
    abstract fun bindGetAlreadyOwnedPurchaseBySku(impl: UCGetAlreadyOwnedPurchaseBySkuImpl): UCGetAlreadyOwnedPurchaseBySku

    /**
     * This is the worker that LaunchInAppProductBillingFlowAction enqueues to register a rented
     * film.
     */
    @Binds
    @IntoMap
    @WorkerKey(InAppBillingWorker::class)
    abstract fun bindInAppBillingWorker(factory: InAppBillingWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(SubsBillingWorker::class)
    abstract fun bindSubsBillingWorker(factory: SubsBillingWorker.Factory): ChildWorkerFactory

    /**
     * Each entry maps one worker class to its own Factory. Dagger rejects a second entry under the
     * same key when it builds the map.
     */
    @Binds
    @IntoMap
    @WorkerKey(RegisterSubsPurchaseWorker::class)
    abstract fun bindRegisterSubsPurchaseWorker(factory: RegisterSubsPurchaseWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(RegisterInAppPurchaseWorker::class)
    abstract fun bindRegisterInAppPurchaseWorker(factory: RegisterInAppPurchaseWorker.Factory): ChildWorkerFactory
}
