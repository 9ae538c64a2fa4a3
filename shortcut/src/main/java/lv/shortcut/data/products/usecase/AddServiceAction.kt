/*
 * Adds the service through the repository, which signals a change when the backend accepts it.
 */
package lv.shortcut.data.products.usecase

import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository

class AddServiceAction @Inject constructor(
    private val productsRepository: ProductsRepository,
) {
    operator fun invoke(serviceId: String): Completable = productsRepository.addService(serviceId)
}
