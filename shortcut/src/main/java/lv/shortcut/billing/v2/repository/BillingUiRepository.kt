package lv.shortcut.billing.v2.repository

import io.reactivex.Completable
import lv.shortcut.billing.v2.PurchaseUpdateObservable
import io.reactivex.Single
import lv.shortcut.model.Sku

/** The store's purchase sheet on the screen's activity. */
interface BillingUiRepository {

    /**
     * Opens the sheet for the subscription and gives the store's answer: a purchase, or a failure
     * such as the user cancelling. oldPurchaseToken: the subscription it replaces.
     */
    fun launchSubscriptionFlow(details: TetSkuDetails, oldPurchaseToken: String?): Single<PurchaseUpdateObservable.Update>

    /** Registers the bought subscription in the background (workers), so it survives the screen. */
    fun registerSubscription(sku: Sku): Completable
}
