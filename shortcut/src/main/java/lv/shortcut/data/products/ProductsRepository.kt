package lv.shortcut.data.products

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.model.BudgetOption
import lv.shortcut.model.Service

/** The service catalogue, the subscription plans and the user's products. */
interface ProductsRepository {

    /** The services the user has now (none for a guest). */
    val activeServices: Single<List<Service>>

    /** Every service of the catalogue. */
    fun getServices(): Single<List<Service>>

    /** The subscription plans on sale. */
    fun getBudgetOptions(): Single<List<BudgetOption>>

    /** The user's subscription, services and points (NONE for a guest). */
    fun getUserProducts(): Single<UserProducts>

    /** Packages the service with the subscription's points. */
    fun addService(serviceId: String): Completable

    /** Takes a packaged service out, giving its points back. */
    fun removeService(serviceId: String): Completable

    /** Tells that the user's products changed (packaging, a purchase). */
    fun invalidate()

    /** Emits each time the user's products changed. */
    fun observeChanges(): Observable<Unit>
}
