/*
 * Serves the catalogue, the plans and the user's products from the remote source, and a guest gets
 * UserProducts.NONE without any request. A successful add or removal emits on a change stream that
 * observeChanges hands out, and invalidate emits on the same stream.
 */
package lv.shortcut.data.products

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.data.user.UserRepository
import lv.shortcut.model.BudgetOption
import lv.shortcut.model.Service

/** A guest has no products; a signed-in user's come from the backend each time. */
@AppScope
class ProductsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val remote: ProductsRemoteDataSource,
) : ProductsRepository {

    /**
     * Keeps no last value, so a subscriber sees only the changes emitted after it subscribes.
     */
    private val changes = PublishSubject.create<Unit>()

    /**
     * Keeps the catalogue services whose id the user has. For example, a catalogue of a, b and c
     * with ids [b] gives [b].
     */
    override val activeServices: Single<List<Service>>
        get() = Single.zip(getUserProducts(), getServices()) { products, services ->
            services.filter { it.id in products.serviceIds }
        }

    override fun getServices(): Single<List<Service>> = remote.getServices()

    override fun getBudgetOptions(): Single<List<BudgetOption>> = remote.getBudgetOptions()

    /**
     * Deferred so that the sign-in check runs at each subscription, not when the Single is built.
     */
    override fun getUserProducts(): Single<UserProducts> = Single.defer {
        if (userRepository.isLoggedIn()) remote.getUserProducts() else Single.just(UserProducts.NONE)
    }

    override fun addService(serviceId: String): Completable =
        remote.addService(serviceId).ignoreElement().doOnComplete(::invalidate)

    override fun removeService(serviceId: String): Completable =
        remote.removeService(serviceId).ignoreElement().doOnComplete(::invalidate)

    override fun invalidate() = changes.onNext(Unit)

    override fun observeChanges(): Observable<Unit> = changes
}
