/*
 * Keeps the packaging screen's state and one-off events for the view. The init stream reloads
 * services, user products and genres whenever the app language or the products change, and caches
 * userProducts and activeServices for later clicks. Each click goes through onServiceClicked,
 * which picks removal, addition or a not-enough-points event from that cache. Failures in loading
 * and in a change both go through onError. Subscriptions live in disposables until onCleared.
 */
package lv.shortcut.features.packaging

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.Text
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.products.UserProducts
import lv.shortcut.data.products.usecase.AddServiceAction
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.products.usecase.RemoveServiceAction
import lv.shortcut.features.packaging.model.ServiceItem
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Service
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

/**
 * Packaging: the user spends their subscription's points on services. A click on a service they have
 * takes it out (a static one can't be: that tells it comes with every plan); on one they don't, adds
 * it if the points left cover it, else offers a larger plan (or, with none, changing the content).
 * The screen reloads on each change and in the app language.
 */
class PackagingViewModel @Inject constructor(
    private val productsRepository: ProductsRepository,
    private val appLanguageManager: AppLanguageManager,
    private val schedulers: SchedulerProvider,
    private val createServiceGroupsAction: CreateServiceGroupsAction,
    private val isServiceActiveQuery: IsServiceActiveQuery,
    private val addServiceAction: AddServiceAction,
    private val removeServiceAction: RemoveServiceAction,
    private val canUpgradeSubscriptionQuery: CanUpgradeSubscriptionQuery,
    private val getServiceGenresQuery: GetServiceGenresQuery,
    @Suppress("UNUSED_PARAMETER") billingRepository: BillingRepository,
) : ViewModel() {

    /**
     * A BehaviorSubject, so a view that subscribes again at once gets the latest state.
     */
    private val _state = BehaviorSubject.createDefault<PackagingState>(PackagingState.Loading)
    /**
     * A PublishSubject: events are delivered only to current subscribers and are not replayed.
     */
    private val _events = PublishSubject.create<PackagingEvent>()
    private val disposables = CompositeDisposable()
    /**
     * Cached by the load stream on the main scheduler. onServiceClicked reads the available points
     * and the subscription from it.
     */
    private var userProducts: UserProducts = UserProducts.NONE
    /**
     * The services whose id is in the user's products, used to decide whether a click removes.
     */
    private var activeServices: List<Service> = emptyList()

    val state: Observable<PackagingState> = _state
    val events: Observable<PackagingEvent> = _events

    /**
     * The state stays Loading until either source emits for the first time.
     */
    init {
        // The language stream is mapped to Unit, so both sources are plain triggers for a reload.
        Observable.merge(appLanguageManager.observeAppLanguage().map { }, productsRepository.observeChanges())
            .switchMap {
                // switchMap drops a load still running when a newer trigger arrives, so an older
                // result can't overwrite a newer one. An error is reported and then swallowed with
                // an empty stream, so the outer subscription survives for the next trigger.
                Singles.zip(
                    productsRepository.getServices(),
                    productsRepository.getUserProducts(),
                    getServiceGenresQuery(),
                ).subscribeOn(schedulers.io)
                    .toObservable()
                    .observeOn(schedulers.main)
                    .doOnError(::onError)
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribeBy { (services, products, genres) ->
                userProducts = products
                // Services that are not in the user's products are left out.
                activeServices = services.filter { it.id in products.serviceIds }
                _state.onNext(PackagingState.Loaded(createServiceGroupsAction(services, activeServices, genres), products.points))
            }
            .addTo(disposables)
    }

    /**
     * Static channels come with every plan, so they only get the dialog and are never added or
     * removed.
     */
    fun onChannelClicked(item: ServiceItem.Channel) {
        if (item.isStatic) {
            _events.onNext(PackagingEvent.ShowStaticChannelDialog(item.logoUrl))
        } else {
            onServiceClicked(item, item.logoUrl)
        }
    }

    fun onVodClicked(item: ServiceItem.VodService) = onServiceClicked(item, item.backgroundUrl)

    /**
     * A bundle's icon is its first channel's logo, or null for a bundle with no channels.
     */
    fun onChannelBundleClicked(item: ServiceItem.ChannelBundle) = onServiceClicked(item, item.channels.firstOrNull()?.logoUrl)

    fun onChangeSubscriptionClicked() = _events.onNext(PackagingEvent.ShowSubscriptionView)

    override fun onCleared() = disposables.clear()

    /**
     * The order of checks matters. An active service is removed whatever its value. Otherwise,
     * with 5 points available, a service worth 3 is added. One worth 8 yields an event with
     * missingPoints 3. That event is a change-content dialog when no upgrade exists, the
     * other-platform prompt when the subscription came from elsewhere, and the upgrade prompt
     * otherwise.
     */
    private fun onServiceClicked(item: ServiceItem, icon: ImageUrl?) {
        val change: Completable = when {
            isServiceActiveQuery(activeServices, item.id) -> removeServiceAction(item.id)
            item.value <= userProducts.points.available -> addServiceAction(item.id)
            else -> canUpgradeSubscriptionQuery().map { canUpgrade ->
                val missing = item.value - userProducts.points.available
                when {
                    !canUpgrade -> PackagingEvent.NotEnoughPoints.ShowChangeContentDialog(missing, item.title, icon)
                    userProducts.subscription?.isFromOtherPlatform == true ->
                        PackagingEvent.NotEnoughPoints.ShowUpgradeOnOtherPlatformPrompt(missing, item.title, icon)
                    else -> PackagingEvent.NotEnoughPoints.ShowUpgradePrompt(missing, item.title, icon)
                }
            }.observeOn(schedulers.main).doOnSuccess(_events::onNext).ignoreElement()
        }
        // This method never touches the state. Add and remove report only their errors here, and
        // the upgrade branch emits its event on the main scheduler before completing.
        change.subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(onError = ::onError)
            .addTo(disposables)
    }

    /**
     * Logs the error and shows the same generic message for any failure.
     */
    private fun onError(error: Throwable) {
        Timber.w(error, "Packaging failed")
        _events.onNext(PackagingEvent.ShowErrorMessage(Text.Res(R.string.packaging_error)))
    }
}
