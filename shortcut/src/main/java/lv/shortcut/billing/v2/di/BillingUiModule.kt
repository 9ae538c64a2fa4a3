/*
 * Binds the three interfaces the subscriptions screen's billing needs; the launch use case's
 * implementation depends on the other two.
 */
package lv.shortcut.billing.v2.di

import dagger.Binds
import dagger.Module
import lv.shortcut.billing.v2.paymentUseCases.UCCombineSubsSkuDetailsWithSubscriptions
import lv.shortcut.billing.v2.paymentUseCases.UCCombineSubsSkuDetailsWithSubscriptionsImpl
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCase
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl
import lv.shortcut.billing.v2.repository.BillingUiRepository
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl

/** The subscriptions screen's billing, on its activity. */
@Module
abstract class BillingUiModule {

    @Binds
    abstract fun bindLaunchSubsBillingUseCase(impl: UCLaunchSubsBillingUseCaseImpl): UCLaunchSubsBillingUseCase

    /**
     * Launches the store's subscription flow and registers a bought plan for
     * UCLaunchSubsBillingUseCaseImpl.
     */
    @Binds
    abstract fun bindBillingUiRepository(impl: BillingUiRepositoryImpl): BillingUiRepository

    /**
     * The binding is unscoped, so each injection gets a new instance.
     */
    @Binds
    abstract fun bindCombineSubsSkuDetailsWithSubscriptions(
        impl: UCCombineSubsSkuDetailsWithSubscriptionsImpl,
    ): UCCombineSubsSkuDetailsWithSubscriptions
}
