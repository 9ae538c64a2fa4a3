package lv.shortcut.billing.v2.paymentUseCases

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import lv.shortcut.model.BudgetOption

/**
 * The subscriptions screen's billing: shows the plans (again on each retry and after a purchase) and
 * buys the plan of each subscription action. Errors go to onError, whose Completable goes on.
 */
interface UCLaunchSubsBillingUseCase {
    operator fun invoke(
        onError: (Throwable) -> Completable,
        retryTrigger: Flowable<Unit>,
        onSubscriptions: (List<SubscriptionViewData>) -> Completable,
        subsActions: Observable<BudgetOption>,
        onPurchased: () -> Completable,
        onLoadingStart: () -> Unit,
        onLoadingEnd: () -> Unit,
    ): Completable
}
