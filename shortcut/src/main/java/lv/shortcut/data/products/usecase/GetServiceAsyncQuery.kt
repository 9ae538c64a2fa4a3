package lv.shortcut.data.products.usecase

import io.reactivex.Maybe
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.model.Service

/** The service of the catalogue with the id; empty for an unknown one. */
class GetServiceAsyncQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val getServiceQuery: GetServiceQuery,
) {
    operator fun invoke(serviceId: String): Maybe<Service> =
        productsRepository.getServices().flatMapMaybe { services ->
            getServiceQuery(services, serviceId)?.let { Maybe.just(it) } ?: Maybe.empty()
        }
}
