/*
 * Fetches the film's access rights and picks the MediaRights answer through a fixed order of
 * checks. The purchase and service queries are asked only when the rights lead to them.
 */
package lv.shortcut.data.stream.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery
import lv.shortcut.data.stream.StreamRemoteDataSource
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod

/**
 * A free film plays for everyone; any other needs signing in, then a rented one (TVOD) needs
 * renting and one of a service needs the service.
 */
class CanPlayVodQuery @Inject constructor(
    private val vodRepository: VodRepository,
    private val userIsLoggedInAction: UserIsLoggedInAction,
    private val isVodPurchasedQuery: IsVodPurchasedQuery,
    private val isServiceActiveAsyncQuery: IsServiceActiveAsyncQuery,
    private val streamRemoteDataSource: StreamRemoteDataSource,
) {
    operator fun invoke(vodId: Vod.Id): Single<MediaRights> =
        streamRemoteDataSource.getVodAccessRights(vodId.value).flatMap { rights ->
            val serviceId = rights.serviceId
            // Order matters: free beats the sign-in check, and a film that is both for rent and
            // part of a service is judged by rental alone.
            when {
                rights.isFree -> Single.just(MediaRights.CanPlay)
                // Login is checked only after the rights fetch, which itself needs a token, guest
                // or not.
                !userIsLoggedInAction() -> Single.just(MediaRights.LoginRequired)
                // A missing sku gives PurchaseRequired(null).
                rights.isTvod -> isVodPurchasedQuery(vodId).map { purchased ->
                    if (purchased) MediaRights.CanPlay else MediaRights.PurchaseRequired(rights.sku?.let(::Sku))
                }
                // A film that is neither free nor for rent and has no service id falls through to
                // the last branch and plays for any signed-in user.
                serviceId != null -> isServiceActiveAsyncQuery(serviceId).map { active ->
                    if (active) MediaRights.CanPlay else MediaRights.ServiceRequired(serviceId)
                }
                else -> Single.just(MediaRights.CanPlay)
            }
        }
}
