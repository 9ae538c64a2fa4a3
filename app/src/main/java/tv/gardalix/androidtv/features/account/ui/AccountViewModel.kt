/*
 * Builds the account settings screen as a stream of item lists and turns item clicks into
 * navigation events. The init block combines login state with app language, then switches to one
 * of two lists. For a logged-in user, the list is assembled by combineLatest from per-item
 * observables that each start with a placeholder. Otherwise the short guest list is used. Each new
 * list goes into the state subject. Clicks pass a per-type connectivity check before an event is
 * emitted, and some destinations also record an analytics navigation.
 */
package tv.gardalix.androidtv.features.account.ui

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.NavigationCategory
import lv.shortcut.analytics.Screen
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.BudgetOption
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.util.Optional
import timber.log.Timber
import tv.gardalix.androidtv.features.account.model.AccountItem
import javax.inject.Inject

/**
 * Publishes the settings list as state and one-shot navigation events. The list rebuilds whenever
 * login state or app language changes.
 */
class AccountViewModel @Inject constructor(
    private val accountItemFactory: AccountItemFactory,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    schedulers: SchedulerProvider,
    private val ucSubscriptionTitle: GetActiveSubscriptionTitleQuery,
    private val tokenRepository: TokenRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val connectivityNotifier: ConnectivityNotifier,
    private val isServiceIncludedInSubscriptionAsyncQuery: IsServiceIncludedInSubscriptionAsyncQuery,
    private val appLanguageManager: AppLanguageManager,
) : ViewModel() {

    /**
     * Exposed as a plain Observable, so callers can subscribe but cannot push values into the
     * backing subject.
     */
    val state: Observable<AccountState>
        get() = _state
    /**
     * Events come from a PublishSubject, so a subscriber only sees clicks emitted after it
     * subscribed; nothing is replayed.
     */
    val events: Observable<AccountEvent>
        get() = _events

    /**
     * Starts with an empty list, so subscribers always get a value before the first real list is
     * built.
     */
    private val _state = BehaviorSubject.createDefault(AccountState(listOf()))
    private val _events = PublishSubject.create<AccountEvent>()
    /**
     * Holds the init pipeline and every logout call, so both are cancelled together in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * combineLatest waits until both sources have emitted once. distinctUntilChanged drops
     * repeated login values, but every language emission still passes through and rebuilds the
     * list, because switchMap disposes the previous item pipeline and subscribes a fresh one.
     */
    init {
        // Rebuild the item list whenever login state or app language changes
        Observables
            .combineLatest(
                userRepository.isLoggedInObs().distinctUntilChanged(),
                appLanguageManager.observeAppLanguage(),
            ) { isLoggedIn, _ -> isLoggedIn }
            .switchMap { isLoggedIn ->
                val items = if (isLoggedIn) {
                    getUserItems()
                } else {
                    getGuestItems()
                }
                // A failure while building one list is logged and replaced by an empty stream. The
                // outer subscription survives, and the last published list stays until the next
                // login or language change.
                items
                    .doOnError { Timber.w(it, "Error building items") }
                    .onErrorResumeNext(Observable.empty<List<AccountItem>>())
            }
            .subscribeOn(schedulers.io)
            .subscribeBy(
                onError = { Timber.w(it, "Error observing state") },
                onNext = { _state.onNext(AccountState(it)) }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the list pipeline and any pending logout, so nothing keeps emitting into the
        // subjects after the view model is gone.
        disposables.clear()
    }

    fun onItemClicked(item: AccountItem) {
        // A null connectivity info counts as offline for items that need a connection.
        if (!checkConnectivity(item.type)) {
            _events.onNext(AccountEvent.ShowNoConnectionMessage)
        } else {
            // This when is used as an expression without else, so it must list every Type. A new
            // type needs a branch here and in checkConnectivity.
            val event = when (item.type) {
                AccountItem.Type.PROFILE -> AccountEvent.OpenProfileEditor
                AccountItem.Type.PACKAGING -> AccountEvent.OpenPackagingView
                AccountItem.Type.FAVOURITES -> AccountEvent.OpenFavouritesView
                AccountItem.Type.CONTINUE -> AccountEvent.OpenContinueView
                AccountItem.Type.SUBSCRIPTIONS -> AccountEvent.OpenSubscriptionsView
                AccountItem.Type.LANGUAGE_ORDER -> AccountEvent.OpenLanguageOrderView
                AccountItem.Type.SUBTITLE_ORDER -> AccountEvent.OpenSubtitleOrderView
                AccountItem.Type.APP_LANGUAGE -> AccountEvent.OpenAppLanguageView
                AccountItem.Type.ABOUT -> AccountEvent.OpenAboutView
                AccountItem.Type.LOG_OUT -> AccountEvent.ShowConfirmLogoutDialog
                AccountItem.Type.LOG_IN -> AccountEvent.OpenLogInView
            }
            // The event goes out before analytics. Only four destinations are tracked, and the
            // rest map to null and are skipped.
            _events.onNext(event)

            // For example, a LANGUAGE_ORDER click emits OpenLanguageOrderView and then tracks
            // Screen.PROFILE_LANGUAGE_SWITCH, while an ABOUT click emits OpenAboutView and records
            // nothing.
            val analyticsScreen = when (event) {
                AccountEvent.OpenProfileEditor -> Screen.PROFILE
                AccountEvent.OpenLanguageOrderView -> Screen.PROFILE_LANGUAGE_SWITCH
                AccountEvent.OpenSubtitleOrderView -> Screen.PROFILE_SUBTITLES_SWITCH
                AccountEvent.OpenAppLanguageView -> Screen.APP_LANGUAGE_SWITCH
                else -> null
            }
            analyticsScreen?.let {
                trackNavigation(analyticsScreen)
            }
        }
    }

    /**
     * Returns true when the click may proceed. Eight of the eleven types need a connection, LOG_IN
     * included. For example, PROFILE returns false when isConnected is false or the info is null.
     */
    private fun checkConnectivity(type: AccountItem.Type): Boolean {
        val needsConnection = when (type) {
            AccountItem.Type.PROFILE -> true
            AccountItem.Type.PACKAGING -> true
            AccountItem.Type.FAVOURITES -> true
            AccountItem.Type.CONTINUE -> true
            AccountItem.Type.SUBSCRIPTIONS -> true
            AccountItem.Type.LANGUAGE_ORDER -> true
            AccountItem.Type.SUBTITLE_ORDER -> true
            AccountItem.Type.APP_LANGUAGE -> false
            AccountItem.Type.ABOUT -> false
            AccountItem.Type.LOG_OUT -> false
            AccountItem.Type.LOG_IN -> true
        }
        // Items that need no connection (app language, about, log out) always pass, whatever the
        // connectivity.
        return !needsConnection || connectivityNotifier.currentConnectivityInfo?.isConnected == true
    }

    /**
     * Only clears the tokens and logs the result; no event or state is emitted from here. The
     * subscription is kept in disposables, so onCleared cancels it if it is still running.
     */
    fun onLogOutConfirmed() {
        tokenRepository.clear()
            .subscribeBy(
                onError = { Timber.e(it, "Error while logging out") },
                onComplete = { Timber.d("User logged out") }
            )
            .addTo(disposables)
    }

    /**
     * The resulting order is profile, packaging when present, favourites, continue, subscriptions,
     * audio language, subtitles, app language, about, log out. listOfNotNull can only drop the
     * packaging slot, since that is the one value unwrapped with getOrNull().
     */
    private fun getUserItems(): Observable<List<AccountItem>> {
        val profileItem = getProfileItemObservable()
        val packagingItem = getPackagingItemObservable()
        val subscriptionsItem = getSubscriptionItemObservable()
        val languageOrderItem = getLanguageOrderItemObservable()
        val subtitleOrderItem = getSubtitleOrderItemObservable()
        val appLanguageItem = getAppLanguageItemObservable()
        val logOutItem = getLogOutItemObservable()

        // combineLatest emits nothing until every source has emitted once, so each source starts
        // with a loading or empty placeholder. That lets the list appear immediately.
        return Observable
            .combineLatest(
                profileItem,
                packagingItem,
                subscriptionsItem,
                languageOrderItem,
                subtitleOrderItem,
                appLanguageItem,
                logOutItem,
            ) { prof, pack, sub, lang, sub2, app, logOut ->
                listOfNotNull(
                    prof,
                    pack.getOrNull(),
                    accountItemFactory.createFavouritesItem(),
                    accountItemFactory.createContinueItem(),
                    sub,
                    lang,
                    sub2,
                    app,
                    accountItemFactory.createAboutItem(),
                    logOut
                )
            }
    }

    /**
     * Emits a loading item first, then a fresh profile item for each active-profile emission.
     */
    private fun getProfileItemObservable(): Observable<AccountItem> {
        return profileRepository.getActiveProfileObservable()
            .map { profile ->
                accountItemFactory.createProfileItem(profile)
            }
            .startWith(
                accountItemFactory.createProfileLoadingItem()
            )
    }

    /**
     * Starts with an empty Optional rather than a loading item, so the packaging slot stays hidden
     * until the query answers and stays hidden when the answer is false. If the result list is
     * empty, first() throws, and the error ends the whole user list build.
     */
    private fun getPackagingItemObservable(): Observable<Optional<AccountItem>> {
        return isServiceIncludedInSubscriptionAsyncQuery.invoke(BudgetOption.Includes.Points::class)
            .map {
                // Only the first element of the query result decides whether packaging is shown.
                if (it.first()) {
                    Optional.of(accountItemFactory.createPackagingItem())
                } else {
                    Optional.empty()
                }
            }
            .toObservable()
            .startWith(Optional.empty())
    }

    /**
     * flatMapSingle runs one title query per active-profile emission and merges their results as
     * each query completes.
     */
    private fun getSubscriptionItemObservable(): Observable<AccountItem> {
        return profileRepository.getActiveProfileObservable()
            .flatMapSingle {
                ucSubscriptionTitle()
            }
            .map { subName ->
                accountItemFactory.createSubscriptionItem(subName)
            }
            .startWith(
                accountItemFactory.createSubscriptionLoadingItem()
            )
    }

    /**
     * switchMap drops the previous profile subscription whenever the app language changes. Each
     * profile emission then reads the audio languages once. Only the first language is shown, and
     * an empty list gives the not-selected item. An error ends this stream with the loading item,
     * and combineLatest keeps using that last value instead of failing the whole list.
     */
    private fun getLanguageOrderItemObservable(): Observable<AccountItem> {
        val loading = accountItemFactory.createLanguageOrderLoadingItem()
        return appLanguageManager.observeAppLanguage()
            .switchMap { profileRepository.getActiveProfileObservable() }
            .flatMapSingle { profileRepository.getCurrentProfileAudioLanguages() }
            .map { languages ->
                languages.firstOrNull()?.let {
                    accountItemFactory.createLanguageOrderItem(it)
                } ?: run {
                    accountItemFactory.createLanguageOrderNotSelectedItem()
                }
            }
            .startWith(loading)
            .onErrorReturnItem(loading)
    }

    /**
     * Same shape as the audio-language item but reads subtitle languages. For example, a list of
     * two languages shows only the first, and an empty list shows the not-selected item.
     */
    private fun getSubtitleOrderItemObservable(): Observable<AccountItem> {
        val loading = accountItemFactory.createSubtitleOrderLoadingItem()
        return appLanguageManager.observeAppLanguage()
            .switchMap { profileRepository.getActiveProfileObservable() }
            .flatMapSingle { profileRepository.getCurrentProfileSubtitleLanguages() }
            .map { languages ->
                languages.firstOrNull()?.let {
                    accountItemFactory.createSubtitleOrderItem(it)
                } ?: run {
                    accountItemFactory.createSubtitleOrderNotSelectedItem()
                }
            }
            .startWith(loading)
            .onErrorReturnItem(loading)
    }

    private fun getLogOutItemObservable(): Observable<AccountItem> {
        // The user is fetched once per subscription. The item refreshes only when the user list is
        // rebuilt, for example on a language change.
        return userRepository.getUser()
            .toObservable()
            .map { user ->
                accountItemFactory.createLogOutItem(user)
            }
            .startWith(
                accountItemFactory.createLogOutLoadingItem()
            )
    }

    /**
     * Depends only on the app-language stream, so the guest list first appears with the
     * app-language loading item and is rebuilt on each language emission.
     */
    private fun getGuestItems(): Observable<List<AccountItem>> {
        val appLanguageItem = getAppLanguageItemObservable()

        return appLanguageItem.map {
            // Guests see only log in, app language and about, in that order.
            listOf(
                accountItemFactory.createLogInItem(),
                it,
                accountItemFactory.createAboutItem(),
            )
        }
    }

    /**
     * Emits the loading item first, then one item per language code. In the user list this is one
     * of several independent subscriptions to observeAppLanguage, alongside the init pipeline and
     * the language and subtitle items.
     */
    private fun getAppLanguageItemObservable(): Observable<AccountItem> {
        return appLanguageManager.observeAppLanguage()
            .map { langCode ->
                accountItemFactory.createAppLanguageForCodeItem(langCode)
            }
            .startWith(
                accountItemFactory.createAppLanguageLoadingItem()
            )
    }

    /**
     * Every tracked navigation is filed under the SETTINGS category with SETTINGS as the source
     * screen; only the destination varies.
     */
    private fun trackNavigation(screen: Screen) {
        analyticsTracker.trackNavigation(NavigationCategory.SETTINGS, screen, Screen.SETTINGS)
    }
}
