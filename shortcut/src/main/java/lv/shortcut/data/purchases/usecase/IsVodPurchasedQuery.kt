/*
 * Asks the purchase repository whether the film was rented, but only when the login check passes.
 * Otherwise it answers false at once, with no backend call.
 */
package lv.shortcut.data.purchases.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.purchases.PurchaseRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.model.Vod

/** Whether the user rented the film; a guest has rented nothing. */
class IsVodPurchasedQuery @Inject constructor(
    private val userIsLoggedInAction: UserIsLoggedInAction,
    private val purchaseRepository: PurchaseRepository,
) {
    /**
     * The login check runs when invoke is called, not on subscription, so a Single built before
     * sign-in keeps its guest answer.
     */
    operator fun invoke(vodId: Vod.Id): Single<Boolean> =
        if (userIsLoggedInAction()) purchaseRepository.isVodPurchased(vodId) else Single.just(false)
}
