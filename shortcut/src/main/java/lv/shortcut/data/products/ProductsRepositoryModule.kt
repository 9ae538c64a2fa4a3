/*
 * Binds ProductsRepositoryImpl as the ProductsRepository that injection hands out.
 */
package lv.shortcut.data.products

import dagger.Binds
import dagger.Module

@Module
abstract class ProductsRepositoryModule {

    @Binds
    abstract fun bindProductsRepository(impl: ProductsRepositoryImpl): ProductsRepository
}
