/*
 * Each call fetches the session's token, sends it as a bearer header and remaps failures so that
 * an HTTP error comes out as a ShortcutException carrying the raw error body. Subscription
 * registration first turns a 409 into UserHasSubscriptionPurchasedInOtherPlatformException. The
 * film check reads only the purchase flag from the access rights service.
 */
package lv.shortcut.data.purchases

import io.reactivex.Completable
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.purchases.PurchaseService.PurchaseRequest
import lv.shortcut.data.stream.AccessRightsService
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.di.qualifiers.ApplicationId
import lv.shortcut.exceptions.UserHasSubscriptionPurchasedInOtherPlatformException
import lv.shortcut.manager.deviceid.DeviceIdManager
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod
import retrofit2.HttpException

/** Registrations go with this app's package name, the device id and the session's token. */
class PurchaseRepositoryImpl @Inject constructor(
    private val purchaseService: PurchaseService,
    private val deviceIdManager: DeviceIdManager,
    private val tokenRepository: TokenRepository,
    private val accessRightsService: AccessRightsService,
    @ApplicationId private val applicationId: String,
) : PurchaseRepository {

    /**
     * A null vodId sends a null film id in the request.
     */
    override fun registerProductPurchase(sku: Sku, purchaseToken: String, orderId: String?, vodId: Vod.Id?): Completable =
        tokenRepository.getToken().flatMapCompletable { token ->
            purchaseService.registerProductPurchase(
                "Bearer $token", deviceIdManager.deviceId,
                PurchaseRequest(applicationId, sku.value, purchaseToken, orderId, vodId?.value),
            )
        }.onErrorResumeNext { Completable.error(mapError(it)) }

    override fun registerSubscriptionPurchase(sku: Sku, purchaseToken: String, orderId: String?): Completable =
        tokenRepository.getToken().flatMapCompletable { token ->
            purchaseService.registerSubscriptionPurchase(
                "Bearer $token", deviceIdManager.deviceId,
                PurchaseRequest(applicationId, sku.value, purchaseToken, orderId),
            )
        }.onErrorResumeNext { error ->
            Completable.error(
                if (error is HttpException && error.code() == HttpURLConnection.HTTP_CONFLICT) {
                    // Checked before the general mapping, so a 409 never reaches mapError.
                    UserHasSubscriptionPurchasedInOtherPlatformException()
                } else {
                    // Any other HTTP status, or a failure of the token lookup, goes through the
                    // general mapping.
                    mapError(error)
                }
            )
        }

    /**
     * Only the isPurchased flag of the access rights is kept.
     */
    override fun isVodPurchased(vodId: Vod.Id): Single<Boolean> =
        tokenRepository.getToken()
            .flatMap { token -> accessRightsService.getVodAccessRights("Bearer $token", vodId.value) }
            .map { it.isPurchased }
            .onErrorResumeNext { Single.error(mapError(it)) }

    /**
     * Uses the raw error body text as the message, null when there is no body. Errors that aren't
     * HTTP errors pass through unchanged.
     */
    private fun mapError(error: Throwable): Throwable =
        if (error is HttpException) ShortcutException(error.response()?.errorBody()?.string(), error) else error
}
