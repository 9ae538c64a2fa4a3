package lv.shortcut.data.products.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepositoryImpl
import lv.shortcut.di.qualifiers.IoScheduler
import lv.shortcut.di.qualifiers.MainScheduler
import lv.shortcut.model.BudgetOption

/** The plans on sale, fetched on the IO scheduler and handed over on the main one. */
class GetBudgetOptionsQuery @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    @MainScheduler private val mainScheduler: Scheduler,
    private val productsRepository: ProductsRepositoryImpl,
) {
    operator fun invoke(): Single<List<BudgetOption>> =
        productsRepository.getBudgetOptions().subscribeOn(ioScheduler).observeOn(mainScheduler)
}
