package lv.shortcut.data.products

import io.reactivex.Single
import lv.shortcut.model.Service

/** The user's products. */
interface ProductsRepository {

    /** The services the user has now. */
    val activeServices: Single<List<Service>>
}
