/*
 * Runs the subscriptions screen as two streams merged into one Completable. The loads stream
 * fetches plans, user products and store prices and hands the rows to onSubscriptions; the
 * purchases stream buys the plan of each action. Each stream sends its errors to onError and
 * carries on with the Completable onError returns, so one failure doesn't stop the screen.
 */
package lv.shortcut.billing.v2.paymentUseCases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.billing.v2.BillingFlowException
import lv.shortcut.billing.v2.repository.BillingUiRepository
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl
import lv.shortcut.data.products.ProductsRepositoryImpl
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery
import lv.shortcut.data.purchases.PurchaseRepository
import lv.shortcut.di.qualifiers.MainScheduler
import lv.shortcut.exceptions.UserHasSubscriptionPurchasedInOtherPlatformException
import lv.shortcut.model.BudgetOption

/**
 * A plan is bought in the store (replacing the user's store subscription, if any); a subscription
 * bought on another platform can't be changed here. A bought one is registered in the background;
 * once the user's products change, onPurchased runs and the plans are shown again. A purchase the
 * user cancelled changes nothing.
 */
class UCLaunchSubsBillingUseCaseImpl @Inject constructor(
    private val combineSubsSkuDetailsWithSubscriptions: UCCombineSubsSkuDetailsWithSubscriptions,
    private val loadSkuDetailsForSubscriptions: UCLoadSkuDetailsForSubscriptionsImpl,
    private val billingUiRepository: BillingUiRepository,
    private val billingRepository: BillingRepositoryImpl,
    private val productsRepository: ProductsRepositoryImpl,
    private val getBudgetOptionsQuery: GetBudgetOptionsQuery,
    @Suppress("UNUSED_PARAMETER") analyticsTracker: AnalyticsTracker,
    @Suppress("UNUSED_PARAMETER") purchaseRepository: PurchaseRepository,
    @MainScheduler private val mainScheduler: Scheduler,
) : UCLaunchSubsBillingUseCase {

    override fun invoke(
        onError: (Throwable) -> Completable,
        retryTrigger: Flowable<Unit>,
        onSubscriptions: (List<SubscriptionViewData>) -> Completable,
        subsActions: Observable<BudgetOption>,
        onPurchased: () -> Completable,
        onLoadingStart: () -> Unit,
        onLoadingEnd: () -> Unit,
    ): Completable {
        // Built once and subscribed again for each trigger. defer makes onLoadingStart run on
        // every subscription, and doFinally runs onLoadingEnd after success, error or disposal
        // alike.
        val load = Single.defer {
            onLoadingStart()
            Singles.zip(getBudgetOptionsQuery(), productsRepository.getUserProducts())
        }.flatMap { (options, products) ->
            loadSkuDetailsForSubscriptions(options).map { details -> combineSubsSkuDetailsWithSubscriptions(options, details, products) }
        }.observeOn(mainScheduler)
            .doFinally(onLoadingEnd)
            .flatMapCompletable(onSubscriptions)
            .onErrorResumeNext(onError)

        // A load runs at the start, on each retry and on each change of the user's products.
        // concatMap runs them one after another, so a trigger that comes during a load waits for
        // it.
        val loads = Observable.merge(
            Observable.just(Unit),
            retryTrigger.toObservable(),
            productsRepository.observeChanges(),
        ).concatMapCompletable { load }

        // Actions are handled one at a time; an action that arrives while a purchase is open
        // waits.
        val purchases = subsActions.concatMapCompletable { option ->
            buy(option, onPurchased).onErrorResumeNext(onError)
        }
        // Completes only when both streams complete, which needs subsActions, retryTrigger and the
        // product changes all to end.
        return Completable.merge(listOf(loads, purchases))
    }

    private fun buy(option: BudgetOption, onPurchased: () -> Completable): Completable =
        productsRepository.getUserProducts().flatMapCompletable { products ->
            if (products.subscription?.isFromOtherPlatform == true) {
                // Thrown inside flatMapCompletable, so it becomes the Completable's error and
                // reaches onError.
                throw UserHasSubscriptionPurchasedInOtherPlatformException()
            }
            Singles.zip(
                loadSkuDetailsForSubscriptions(listOf(option)),
                billingRepository.queryPurchases(BillingClient.ProductType.SUBS),
            ).flatMapCompletable { (details, owned) ->
                val productDetails = details.firstOrNull() ?: throw IllegalStateException("${option.sku} is not on sale")
                val changes = productsRepository.observeChanges().firstOrError().cache()
                // The first subscription the store holds, if any, is passed as the one to replace;
                // it is null when the store holds none.
                billingUiRepository.launchSubscriptionFlow(productDetails, owned.firstOrNull()?.purchaseToken)
                    .flatMapCompletable { update ->
                        when (update.responseCode) {
                            BillingResponseCode.OK -> {
                                // Subscribed before registering, so a products change reported
                                // while the registration runs is not missed. The same change also
                                // starts a reload through loads.
                                changes.subscribe({}, {})
                                // onPurchased runs on the main scheduler, only after both the
                                // registration and the first products change.
                                billingUiRepository.registerSubscription(option.sku)
                                    .andThen(changes.ignoreElement())
                                    .observeOn(mainScheduler)
                                    .andThen(Completable.defer(onPurchased))
                            }
                            // A cancel completes quietly here, whereas
                            // LaunchInAppProductBillingFlowAction turns it into an error.
                            BillingResponseCode.USER_CANCELED -> Completable.complete()
                            else -> Completable.error(BillingFlowException(update.responseCode, update.debugMessage))
                        }
                    }
            }
        }
}
