/*
 * Fetches the user's plan once and checks each kind asked against it, so the answers come in the
 * order the kinds were passed.
 */
package lv.shortcut.data.products.usecase

import io.reactivex.Single
import javax.inject.Inject
import kotlin.reflect.KClass
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.model.BudgetOption

/** For each kind asked, whether the user's subscription includes it. */
class IsServiceIncludedInSubscriptionAsyncQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val isServiceIncludedInSubscriptionQuery: IsServiceIncludedInSubscriptionQuery,
) {
    /**
     * Without a subscription every answer is false. Passing no kinds gives an empty list.
     */
    operator fun invoke(vararg types: KClass<out BudgetOption.Includes>): Single<List<Boolean>> =
        activeBudgetOption(productsRepository).map { plan ->
            types.map { isServiceIncludedInSubscriptionQuery(plan.orElse(null), it) }
        }
}
