/*
 * Gets the catalogue over Retrofit in the app language, the plans through Apollo, and the user's
 * products over Retrofit with the session token. Every user-products call goes through authorized,
 * which adds the Bearer header, builds UserProducts from the response and converts HTTP failures.
 * The class is one AppScope instance and keeps no state besides its dependencies.
 */
package lv.shortcut.data.products

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.manager.deviceid.DeviceIdManager
import lv.shortcut.model.BudgetOption
import lv.shortcut.model.Service
import lv.shortcut.model.Sku
import lv.shortcut.network.TetApolloClient
import retrofit2.HttpException

/**
 * The catalogue in the app language, the plans from the GraphQL endpoint, and the user's products on
 * the session's token. An error answer comes out as ShortcutException.
 */
@AppScope
class ProductsRemoteDataSource @Inject constructor(
    private val productsService: ProductsService,
    private val apolloClient: TetApolloClient,
    private val tokenRepository: TokenRepository,
    private val appLanguageManager: AppLanguageManager,
    private val deviceIdManager: DeviceIdManager,
) {
    /**
     * The language is read when getServices is called, not when the Single is subscribed.
     */
    fun getServices(): Single<List<Service>> =
        productsService.getServices(appLanguageManager.getAppLanguage()).map { list -> list.map(::toService) }

    fun getBudgetOptions(): Single<List<BudgetOption>> =
        apolloClient.query(BudgetOptionsQuery()).map { data ->
            data.budgetOptions.map {
                // For example, points 0 gives an empty includes list, and points 50 gives a single
                // Points(50).
                BudgetOption(
                    id = it.id,
                    sku = Sku(it.sku),
                    title = it.title,
                    description = it.description,
                    includes = if (it.points > 0) listOf(BudgetOption.Includes.Points(it.points)) else emptyList(),
                    serviceIds = it.serviceIds,
                    logos = it.logos,
                )
            }
        }

    fun getUserProducts(): Single<UserProducts> = authorized { productsService.getUserProducts(it) }

    /**
     * The device id is read at call time and sent with the service id; the result is the whole
     * updated product state.
     */
    fun addService(serviceId: String): Single<UserProducts> =
        authorized { productsService.addService(it, deviceIdManager.deviceId, serviceId) }

    fun removeService(serviceId: String): Single<UserProducts> =
        authorized { productsService.removeService(it, deviceIdManager.deviceId, serviceId) }

    /**
     * Only HttpException is wrapped, carrying the error body string when there is one; other error
     * types pass through unchanged.
     */
    private fun authorized(call: (String) -> Single<ProductsService.UserProductsResponse>): Single<UserProducts> =
        tokenRepository.getToken()
            .flatMap { token -> call("Bearer $token") }
            .map { response ->
                UserProducts(
                    subscription = response.subscription?.let {
                        // A response without a subscription gives a null subscription, not a
                        // default.
                        UserProducts.ActiveSubscription(it.budgetOptionId, it.platform, it.state)
                    },
                    serviceIds = response.serviceIds,
                    points = UserProducts.Points(response.points.available, response.points.total),
                )
            }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is HttpException) ShortcutException(error.response()?.errorBody()?.string(), error) else error)
            }

    /**
     * valueOf throws for a type with no matching upper-case constant, which fails the whole
     * getServices Single.
     */
    private fun toService(response: ProductsService.ServiceResponse) = Service(
        id = response.id,
        title = response.title,
        type = Service.Type.valueOf(response.type.uppercase()),
        value = response.value,
        isStatic = response.isStatic,
        genre = response.genre,
        channelIds = response.channelIds.orEmpty(),
        logoUrl = response.logo,
        backgroundUrl = response.background,
    )
}
