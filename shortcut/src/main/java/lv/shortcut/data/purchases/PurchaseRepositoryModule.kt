/*
 * Provides the Retrofit PurchaseService and binds PurchaseRepositoryImpl as PurchaseRepository,
 * each as a single instance per AppScope component.
 */
package lv.shortcut.data.purchases

import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import retrofit2.Retrofit

/**
 * Binds methods need an abstract module, so they sit in a nested module that this object includes.
 */
@Module(includes = [PurchaseRepositoryModule.Bindings::class])
object PurchaseRepositoryModule {

    @Provides
    @AppScope
    fun providePurchaseServiceV2(retrofit: Retrofit): PurchaseService = retrofit.create(PurchaseService::class.java)

    @Module
    abstract class Bindings {
        @Binds
        @AppScope
        abstract fun bindPurchaseRepository(impl: PurchaseRepositoryImpl): PurchaseRepository
    }
}
