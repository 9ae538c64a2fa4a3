/*
 * Holds the subscription screen's state and drives the billing flow through
 * UCLaunchSubsBillingUseCase. loadSubscriptions gives the use case its callbacks and the
 * subsActions stream. Loaded lists come back through handleSubscriptions, which caches them for
 * click decisions and publishes them as state. Errors come back through handleError and may become
 * a dialog event. onSubscriptionClicked either asks the screen to confirm a switch or pushes the
 * chosen budget into subsActions.
 */
package tv.gardalix.androidtv.features.subscriptions

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCase
import lv.shortcut.exceptions.UserHasSubscriptionPurchasedInOtherPlatformException
import lv.shortcut.model.BudgetOption
import timber.log.Timber

class SubscriptionsViewModel @Inject constructor(private val launchSubsBillingUseCase: UCLaunchSubsBillingUseCase) : ViewModel() {

    /**
     * Starts as Loading, so a view that subscribes before any data arrives still gets an initial
     * state.
     */
    private val _state = BehaviorSubject.createDefault<SubscriptionState>(SubscriptionState.Loading)
    private val _loadingState = BehaviorSubject.createDefault(LoadingState(true))
    /**
     * As a BehaviorSubject it replays the latest event to each new subscriber.
     */
    private val _event = BehaviorSubject.create<SubscriptionEvent>()
    private val subsActions = PublishSubject.create<BudgetOption>()
    private val retryTrigger = PublishProcessor.create<Unit>()
    private val disposables = CompositeDisposable()
    /**
     * Filled by handleSubscriptions; stays null until the first list arrives.
     */
    private var loadedSubscriptions: List<SubscriptionViewData>? = null

    fun getState(): Observable<SubscriptionState> = _state

    fun getEvent(): Observable<SubscriptionEvent> = _event

    fun getLoadingState(): Observable<LoadingState> = _loadingState

    override fun onCleared() {
        // Disposes the billing subscriptions added in loadSubscriptions.
        disposables.clear()
    }

    fun loadSubscriptions() {
        // The last two lambdas publish LoadingState true and false and supply getLoadingState with
        // its values; errors that reach the outer subscriber are only logged.
        launchSubsBillingUseCase.invoke(
                ::handleError,
                retryTrigger,
                ::handleSubscriptions,
                subsActions,
                { Completable.complete() },
                { _loadingState.onNext(LoadingState(true)) },
                { _loadingState.onNext(LoadingState(false)) }
        ).subscribeBy(
                onError = { Timber.w(it, "Error observing subs billing") }
        ).addTo(disposables)
    }

    fun onSubscriptionClicked(item: SubscriptionViewData) {
        // Clicks on an item that is already subscribed do nothing.
        if (item.isSubscribed.not()) {
            // A null cache, meaning nothing has loaded yet, counts as no subscription, so the
            // purchase starts directly.
            val hasSubscription = loadedSubscriptions?.any { it.isSubscribed } == true
            if (hasSubscription) {
                _event.onNext(SubscriptionEvent.OpenSwitchDialog(item))
            } else {
                buySubscription(item.budget)
            }
        }
    }

    fun buySubscription(budgetOption: BudgetOption) {
        // A PublishSubject delivers only to current subscribers, so a budget pushed before
        // anything has subscribed is not buffered.
        subsActions.onNext(budgetOption)
    }

    fun handleError(error: Throwable): Completable =
            Completable.fromAction {
                // This exception becomes a user-facing dialog; any other error is only logged, and
                // the completable still completes normally.
                if (error is UserHasSubscriptionPurchasedInOtherPlatformException) {
                    _event.onNext(SubscriptionEvent.OpenPurchasedInOtherPlatformDialog)
                } else {
                    Timber.w(error, "Error in subs billing")
                }
            }

    fun handleSubscriptions(subscriptions: List<SubscriptionViewData>): Completable =
            Completable.fromAction {
                loadedSubscriptions = subscriptions
                _state.onNext(SubscriptionState.Loaded(subscriptions))
            }
}
