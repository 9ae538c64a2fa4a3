package lv.shortcut.data.products.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.model.BudgetOption

/**
 * Whether the user can package the service: their subscription includes points, the service is a
 * packaged one (not static) they don't have yet, and the points left cover it.
 */
class CanAddServiceQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val isServiceIncludedInSubscriptionQuery: IsServiceIncludedInSubscriptionQuery,
) {
    operator fun invoke(serviceId: String): Single<Boolean> = Single.zip(
        activeBudgetOption(productsRepository),
        productsRepository.getUserProducts(),
        productsRepository.getServices(),
    ) { plan, products, services ->
        val service = services.firstOrNull { it.id == serviceId }
        isServiceIncludedInSubscriptionQuery(plan.orElse(null), BudgetOption.Includes.Points::class) &&
            service != null && !service.isStatic && service.id !in products.serviceIds &&
            service.value <= products.points.available
    }
}
