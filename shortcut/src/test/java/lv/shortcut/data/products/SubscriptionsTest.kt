/*
 * Runs the subscription purchase flow of UCLaunchSubsBillingUseCaseImpl against a ProductsBackend,
 * with callbacks that collect shown plan lists, errors and a count of completed purchases into
 * fields the tests read. Plan choices are pushed through the actions subject, and
 * PlayStore.setAnswersPaid decides whether the store completes a purchase; tearDown resets it to
 * false so one test's setting does not carry into the next. registerSubscription is overridden to
 * observe the purchase update and register it inline, so a paid purchase reaches the backend
 * within the test.
 */
package lv.shortcut.data.products

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import io.reactivex.Completable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionState
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData
import lv.shortcut.billing.v2.paymentUseCases.UCCombineSubsSkuDetailsWithSubscriptionsImpl
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl
import lv.shortcut.billing.v2.paymentUseCases.UCLoadSkuDetailsForSubscriptionsImpl
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery
import lv.shortcut.billing.v2.repository.BillingUiRepository
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery
import lv.shortcut.exceptions.UserHasSubscriptionPurchasedInOtherPlatformException
import lv.shortcut.model.BudgetOption
import lv.shortcut.model.Sku
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.gardalix.stubs.BackendServer
import tv.gardalix.stubs.PlayStore

/**
 * Buying a subscription plan: the plans with the store's prices, a purchase the store stand-in
 * cancels, a paid one (set by the test) registered as the purchase workers do, and one refused because
 * the subscription was bought on another platform.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    /**
     * Filled from the flow's callback, which may run on another thread, so both writes and reads
     * hold its lock.
     */
    private val shown = mutableListOf<List<SubscriptionViewData>>()
    private val errors = mutableListOf<Throwable>()
    private var purchased = 0
    /**
     * A PublishSubject drops values sent before subscription, so launch must subscribe before a
     * test pushes a choice.
     */
    private val actions = PublishSubject.create<BudgetOption>()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
    }

    @After
    fun tearDown() {
        PlayStore.setAnswersPaid(false)
        server.stop()
    }

    private fun launch(backend: ProductsBackend) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val main = Schedulers.trampoline()
        val load = UCLoadSkuDetailsForSubscriptionsImpl(backend.billing)
        val observe = ObservePurchasesUpdatesUseCaseImpl(backend.billing, UCGetAlreadyOwnedPurchaseBySkuImpl(backend.billing), backend.schedulers)
        // Registers a paid purchase with the backend using the same purchases, products and
        // billing repositories as the flow.
        val register = RegisterSubscriptionPurchaseAction(
            backend.purchases, backend.products, backend.billing, ConnectivityNotifierImpl(app), backend.schedulers,
        )
        // WorkManager needs the app's resources, so the two purchase workers' steps run here in turn.
        val ui = object : BillingUiRepository by BillingUiRepositoryImpl(backend.billing, activity, main, CreateTetSkuDetailsQuery()) {
            override fun registerSubscription(sku: Sku) =
                observe(sku, BillingClient.ProductType.SUBS).flatMapCompletable { register(it) }
        }
        // The subscription is kept only by the flow itself; the callbacks are its only outputs,
        // and errors go to the list rather than ending the test.
        UCLaunchSubsBillingUseCaseImpl(
            UCCombineSubsSkuDetailsWithSubscriptionsImpl(), load,
            ui, backend.billing,
            backend.products, GetBudgetOptionsQuery(main, main, backend.products), AnalyticsTracker(app), backend.purchases, main,
        ).invoke(
            onError = { error -> Completable.fromAction { errors += error } },
            retryTrigger = PublishProcessor.create(),
            onSubscriptions = { list -> Completable.fromAction { synchronized(shown) { shown += list } } },
            subsActions = actions,
            onPurchased = { Completable.fromAction { purchased++ } },
            onLoadingStart = {},
            onLoadingEnd = {},
        ).subscribe()
    }

    /**
     * Polls every 20 ms for up to 10 seconds, then returns the list with the given 1-based count;
     * if fewer arrived, the indexing throws.
     */
    private fun awaitShown(count: Int): List<SubscriptionViewData> {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (synchronized(shown) { shown.size } < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return synchronized(shown) { shown[count - 1] }
    }

    @Test
    fun thePlansShowTheStorePrices_aCancelledPurchaseChangesNothing_aPaidOneIsRegistered() {
        launch(ProductsBackend(server, "anna@example.com", "anna-secret"))
        val plans = awaitShown(1)
        // Prices come from the store's product details, in the order the plans are listed.
        assertEquals(listOf("€5.99", "€9.99"), plans.map { it.price })
        // Only the first plan is the user's active one; the second has no state.
        assertEquals(listOf(SubscriptionState.ACTIVE, null), plans.map { it.state })
        val large = plans[1].budget

        // The store cancels this purchase, so nothing is counted and no new plan list is shown.
        actions.onNext(large)
        assertEquals(0, purchased)
        assertEquals(1, shown.size)

        // From now on the store completes purchases, so the same choice is paid, registered and
        // followed by a refreshed list with the large plan subscribed.
        PlayStore.setAnswersPaid(true)
        actions.onNext(large)
        val after = awaitShown(2)
        assertEquals(1, purchased)
        assertEquals(listOf(false, true), after.map { it.isSubscribed })
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aSubscriptionBoughtOnAnotherPlatform_cantBeChangedHere() {
        launch(ProductsBackend(server, "janis@example.com", "janis-secret"))
        val plans = awaitShown(1)

        // This user's subscription was bought on another platform, so choosing any plan reports
        // exactly one error of that type.
        actions.onNext(plans[0].budget)

        assertTrue(errors.single() is UserHasSubscriptionPurchasedInOtherPlatformException)
    }
}
