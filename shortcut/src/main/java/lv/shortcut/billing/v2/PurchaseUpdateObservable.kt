package lv.shortcut.billing.v2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.app.AppScope

/** The app store's purchase updates (a purchase made, or a flow that failed) as a stream. */
@AppScope
class PurchaseUpdateObservable @Inject constructor() : PurchasesUpdatedListener {

    /** responseCode: the store's BillingResponseCode; purchases: those made (none on failure). */
    data class Update(val responseCode: Int, val debugMessage: String, val purchases: List<Purchase>)

    private val updates = PublishSubject.create<Update>()

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) =
        updates.onNext(Update(result.responseCode, result.debugMessage, purchases.orEmpty()))

    fun observe(): Observable<Update> = updates
}
