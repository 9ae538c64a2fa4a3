/*
 * Loads the services the user has from the repository and looks for the id among them. A guest has
 * none, so the answer is false.
 */
package lv.shortcut.data.products.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository

/** Whether the user has the service now. */
class IsServiceActiveAsyncQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val isServiceActiveQuery: IsServiceActiveQuery,
) {
    operator fun invoke(serviceId: String): Single<Boolean> =
        productsRepository.activeServices.map { isServiceActiveQuery(it, serviceId) }
}
