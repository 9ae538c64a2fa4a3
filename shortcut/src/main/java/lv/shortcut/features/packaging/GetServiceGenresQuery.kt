package lv.shortcut.features.packaging

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.ProductsRepository

/** The genres of the catalogue's channels, in the catalogue's order. */
class GetServiceGenresQuery @Inject constructor(
    private val productsRepository: ProductsRepository,
) {
    operator fun invoke(): Single<List<String>> =
        productsRepository.getServices().map { services -> services.mapNotNull { it.genre }.distinct() }
}
