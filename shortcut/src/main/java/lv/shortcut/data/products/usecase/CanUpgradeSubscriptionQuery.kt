package lv.shortcut.data.products.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository

/** Whether a plan with more points than the user's (or any plan, for one without) is on sale. */
class CanUpgradeSubscriptionQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
) {
    operator fun invoke(): Single<Boolean> =
        Single.zip(activeBudgetOption(productsRepository), productsRepository.getBudgetOptions()) { plan, plans ->
            val points = plan.map { it.points }.orElse(-1)
            plans.any { it.points > points }
        }
}
