package lv.shortcut.data.products.usecase

import javax.inject.Inject
import lv.shortcut.model.Service

/** The service of the catalogue with the id, if any. */
class GetServiceQuery @Inject constructor() {

    operator fun invoke(services: List<Service>, serviceId: String): Service? = services.firstOrNull { it.id == serviceId }
}
