package lv.shortcut.data.products.usecase

import javax.inject.Inject
import lv.shortcut.model.Service

/** Whether the service is among the active ones. */
class IsServiceActiveQuery @Inject constructor() {

    operator fun invoke(activeServices: List<Service>, serviceId: String): Boolean =
        activeServices.any { it.id == serviceId }
}
