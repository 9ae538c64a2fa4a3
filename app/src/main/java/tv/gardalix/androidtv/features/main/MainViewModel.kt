/*
 * Drives the main screen by pushing ViewAction commands, wrapped in ViewState.Loaded, into a
 * BehaviorSubject that starts as Loading. Construction starts the token fetch, the connectivity
 * watch, the language picker check and the token expiry check. A later call to observeShouldUpdate
 * picks the outdated version dialog, a profile lookup or the main content. Three
 * CompositeDisposables keep subscription lifetimes apart: the token and update subscriptions clear
 * themselves on success, and all three are cleared in onCleared.
 */
package tv.gardalix.androidtv.features.main

import android.content.Intent
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.state.ViewState
import timber.log.Timber

class MainViewModel @Inject constructor(
        private val connectivityNotifier: ConnectivityNotifier,
        private val userRepository: UserRepository,
        private val profileRepository: ProfileRepository,
        private val tokenRepository: TokenRepository,
        private val appLanguageManager: AppLanguageManager,
        private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * A BehaviorSubject replays only its latest item. A subscriber that attaches after profile
     * selection and main content were both emitted receives only ShowMainContentView.
     */
    private val contentStateSubject = BehaviorSubject.createDefault<ViewState>(ViewState.Loading)
    val contentState: Observable<ViewState> = contentStateSubject
    private var disposables = CompositeDisposable()
    private var tokenDisposable = CompositeDisposable()
    private var updateDisposable = CompositeDisposable()
    /**
     * Set only when profiles load, and nothing here resets it, so for the life of this ViewModel
     * later launches skip the profile lookup.
     */
    private var isProfileSelectionPresented = false
    /**
     * Re-evaluated on every read, not cached.
     */
    private val shouldStartLanguagePicker: Boolean
        get() {
            return !appLanguageManager.isAppLanguageSelected()
        }
    /**
     * The setter re-runs the token expiry check, so assigning an intent whose action is
     * ACTION_TOKEN_EXPIRED emits ShowTokenExpiredDialog immediately.
     */
    var intent: Intent? = null
        set(value) {
            field = value
            showTokenExpiredIfNeeded()
        }

    init {
        observeToken()
        observeConnectionInfo()
        openLanguagePickerIfPossible()
        showTokenExpiredIfNeeded()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        tokenDisposable.clear()
        updateDisposable.clear()
    }

    /**
     * Clears any earlier update subscription so repeat calls do not launch twice. No schedulers
     * are set here. An error is only logged, leaving the last emitted state unchanged.
     */
    fun observeShouldUpdate() {
        Timber.tag(TAG).d("starting to fetch should update")
        updateDisposable.clear()
        settingsRepository.getShouldUpdate()
                .subscribeBy(
                        onSuccess = {
                            launchMainView(it)
                            updateDisposable.clear()
                        },
                        onError = { Timber.tag(TAG).w(it, "error while getting should update") }
                )
                .addTo(updateDisposable)
    }

    /**
     * ignoreElement drops the token value, so only whether the fetch finished matters. The result
     * is observed on the main thread, and an error is logged but not retried.
     */
    private fun observeToken() {
        Timber.tag(TAG).d("Observing Token")
        tokenDisposable.clear()
        tokenRepository.getToken()
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onComplete = {
                            Timber.tag(TAG).d("Got token")
                            tokenDisposable.clear()
                        },
                        onError = {
                            Timber.tag(TAG).w(it, "Error getting token")
                        }
                )
                .addTo(tokenDisposable)
    }

    /**
     * The first matching branch wins: true goes to the outdated dialog even when logged in. With
     * false, a logged-in user without profile selection yet triggers the profile fetch. Otherwise
     * main content is shown directly.
     */
    private fun launchMainView(shouldUpdate: Boolean) {
        Timber.tag(TAG).d("Launching Main View")
        when {
            shouldUpdate -> {
                contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowOutdatedVersionDialog))
            }
            userRepository.isLoggedIn() && !isProfileSelectionPresented -> {
                observeProfiles()
            }
            else -> {
                contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowMainContentView))
            }
        }
    }

    /**
     * Both outcomes show main content; on success the profile picker opens over it. Only success
     * sets the flag, so after an error the next launch fetches profiles again.
     */
    private fun observeProfiles() {
        Timber.tag(TAG).d("Observing Profiles")
        // Fetched on the io scheduler and delivered on the main thread, where the flag and the
        // subject are changed.
        profileRepository.getProfiles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onSuccess = { profiles ->
                            Timber.tag(TAG).d("Got ${profiles.size} profiles")
                            isProfileSelectionPresented = true
                            contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowProfileSelectionView))
                            contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowMainContentView))
                    },
                    onError = {
                        Timber.w(it, "Error observing profiles")
                        contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowMainContentView))
                    }
            )
            .addTo(disposables)
    }

    /**
     * Every connectivity event maps to a hide or show of the no connection view. An error ends the
     * subscription with only a log.
     */
    private fun observeConnectionInfo() {
        Timber.tag(TAG).d("Observing connection info")
        connectivityNotifier.observeConnectivity
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { connectionInfo ->
                            if (connectionInfo.isConnected) {
                                contentStateSubject.onNext(ViewState.Loaded(ViewAction.HideNoConnectionView))
                            } else {
                                contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowNoConnectionView))
                            }
                        },
                        onError = { Timber.w(it, "Error observing connectivity") }
                )
                .addTo(disposables)
    }

    private fun openLanguagePickerIfPossible() {
        if (shouldStartLanguagePicker) {
            contentStateSubject.onNext(ViewState.Loaded(ViewAction.StartLanguageSelectorActivity))
        }
    }

    /**
     * A null intent or any other action emits nothing.
     */
    private fun showTokenExpiredIfNeeded() {
        if (intent?.action == MainActivity.ACTION_TOKEN_EXPIRED) {
            contentStateSubject.onNext(ViewState.Loaded(ViewAction.ShowTokenExpiredDialog))
        }
    }

    companion object {
        private const val TAG = "MainViewModel"
    }
}
