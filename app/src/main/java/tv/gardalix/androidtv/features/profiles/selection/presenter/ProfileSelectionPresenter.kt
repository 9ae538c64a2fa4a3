/*
 * Drives the profile selection screen. Attaching a view starts a profile fetch and subscribes to
 * the repository's profile list stream and its current-profile-id stream. Detaching clears every
 * subscription. Each emitted list replaces the local list, and the configured maximum profile
 * count decides whether the view offers an add button. Clicks either switch the profile through
 * the repository and then close the screen, or open edit and add navigation. setProfilesLoaded
 * feeds a subject whose events move the view's selection to the active profile.
 */
package tv.gardalix.androidtv.features.profiles.selection.presenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.analytics.Analytics
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.ProfileAction
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.model.Profile
import timber.log.Timber
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator
import tv.gardalix.androidtv.features.profiles.selection.ProfileSelectionContract
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData

class ProfileSelectionPresenter @Inject constructor(
    private val navigator: ProfilesNavigator,
    private val profileRepository: ProfileRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val configurationRepository: ConfigurationRepository
) : ProfileSelectionContract.Presenter {

    private val disposables = CompositeDisposable()

    /**
     * A non-null view starts the fetch and both streams. Null clears the disposables, which stay
     * reusable, so a later view can subscribe again. The cache is invalidated only while
     * areProfilesLoaded is false, meaning no list has been shown yet.
     */
    override var view: ProfileSelectionContract.View? = null
        set(value) {
            field = value
            if (value != null) {
                getProfiles(!areProfilesLoaded)
                setUpActiveProfileObservable()
                setUpProfileObservable()
            } else {
                disposables.clear()
            }
        }

    /**
     * Set to true after the first successful display. Later attaches then call getProfiles(false).
     */
    private var areProfilesLoaded = false
    /**
     * Replaced wholesale on each emission. Click handlers index into it by position, so its order
     * must match what the view shows.
     */
    private val profiles = mutableListOf<ProfileViewData>()

    private fun setUpProfileObservable() {
        // Each emission refills the list, redraws it and re-arms observeItemLoading, so selection
        // tracks the newest list.
        profileRepository.getProfilesObservable()
            .doOnSubscribe { Timber.tag(TAG).d("setUpProfileObservable") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.tag(TAG).w(it, it.message.orEmpty()) },
                onNext = {
                    profiles.clear()
                    profiles.addAll(it.map { profile -> ProfileViewData.fromModel(profile) })
                    showProfiles()
                    observeItemLoading()
                }
            ).addTo(disposables)
    }

    private fun showProfiles() {
        profileSizeCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { profileValid ->
                Timber.tag(TAG).d("showProfiles")
                // Example: with a maximum of 5, four profiles give true and show the add button.
                // Five profiles give false and hide it.
                if (profileValid) {
                    view?.showProfilesWithAddButton(profiles)
                } else {
                    view?.showProfilesWithoutAddButton(profiles)
                }
                // Set only when the configuration call succeeds. If it fails, the next attach
                // still invalidates the cache.
                areProfilesLoaded = true
                view?.hideLoadingDialog()
            }
            .ignoreElement()
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, "Error getting app configuration")
                    view?.hideLoadingDialog()
                }
            )
            .addTo(disposables)
    }

    /**
     * The strict comparison allows adding only while the count is below the limit. It reads
     * profiles when the map runs, so the count comes from the list at that moment.
     */
    private fun profileSizeCheck(): Single<Boolean> = configurationRepository.getAppConfigs()
        .map { it.maxProfileCount }
        .map { it > profiles.size }

    /**
     * Only errors are handled here and the fetched result is discarded. The local list is filled
     * solely through the profile observable.
     */
    private fun getProfiles(invalidateCache: Boolean) {
        // The dialog is hidden either by this call's error handler or by showProfiles.
        view?.showLoadingDialog()
        profileRepository.getProfiles(invalidateCache)
            .doOnSubscribe {
                Timber.tag(TAG).d("getProfiles invalidateCache: $invalidateCache")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, "Error getting profiles")
                    view?.hideLoadingDialog()
                    view?.showGenericErrorMessage()
                }
            ).addTo(disposables)
    }

    private fun onProfileSwitchFailed() {
        Timber.tag(TAG).d("onProfileSwitchFailed")
        enableIcons()
        view?.showGenericErrorMessage()
    }

    private fun enableIcons() {
        view?.setIsEnabledProfiles(true)
    }

    private fun disableIcons() {
        view?.setIsEnabledProfiles(false)
    }

    private fun onProfileSwitched(profile: ProfileViewData) {
        Timber.i("Profile switched to: ${profile.name}")
        navigator.closeProfileSelectionFragment()
        Analytics.trackProfileSwitch(profile.name)
        analyticsTracker.trackProfileEvent(ProfileAction.SWITCH)
    }

    override fun onProfileClick(position: Int) {
        Timber.tag(TAG).d("Profile clicked at position: $position")
        // A position outside the list throws rather than being ignored.
        val profile = profiles[position]
        // Clicking the profile that is already current just closes the screen without a switch.
        if (profile.id != profileRepository.getCurrentProfileId()) {
            // Icons stay disabled during the switch to block repeated clicks. Only the failure
            // path re-enables them, because success closes the screen.
            disableIcons()
            profileRepository.switchProfile(profiles[position].id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.tag(TAG).w(it, "Profile switch failed")
                        onProfileSwitchFailed()
                    },
                    onComplete = {
                        Timber.tag(TAG).d("Profile Switched")
                        onProfileSwitched(profile)
                    }
                ).addTo(disposables)
        } else {
            navigator.closeProfileSelectionFragment()
        }
    }

    override fun onEditButtonClicked(position: Int) {
        val profile = profiles[position]
        // The clicked position is selected before navigating, so the view highlights the profile
        // being edited.
        view?.setSelectedPosition(position)
        navigator.openEditActionsView(profile)
    }

    override fun onAddButtonClicked() {
        // The configuration is fetched on every click to get the name length limits. An empty
        // Profile with isEditView false opens the name screen for creating a profile.
        configurationRepository.getAppConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, "Error getting app configuration")
                    view?.showGenericErrorMessage()
                },
                onSuccess = { configuration ->
                    navigator.openProfileNameView(
                        profile = Profile(),
                        isEditView = false,
                        minLength = configuration.minProfileNameLength,
                        maxLength = configuration.maxProfileNameLength
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Written from the current-id subscription and read when item-loading events arrive, which may
     * be different threads.
     */
    @Volatile
    private var activeProfileId: String? = null

    override fun setProfilesLoaded(isLoaded: Boolean) {
        // The subject does not replay, so calls made before observeItemLoading has subscribed are
        // lost.
        areItemsLoaded.onNext(isLoaded)
    }

    private fun setUpActiveProfileObservable() {
        profileRepository.observeCurrentProfileId()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.w(it, "Error observing current profile ID") },
                onNext = { activeProfileId = it }
            ).addTo(disposables)
    }

    private val areItemsLoaded = PublishSubject.create<Boolean>()

    private var itemLoadingDisposable: Disposable? = null

    /**
     * Removing the previous disposable from the composite disposes it. This leaves one listener
     * after each list emission.
     */
    private fun observeItemLoading() {
        itemLoadingDisposable?.let { disposables.remove(it) }
        itemLoadingDisposable = areItemsLoaded
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.w(it, "Error updating profiles") },
                onNext = {
                    activeProfile = profiles.find { it.id == activeProfileId }
                    activeProfile?.let { activeProfile ->
                        val index = profiles.indexOfFirst { it.id == activeProfile.id }
                        // The same predicate found activeProfile, so the index lookup matches it.
                        // If activeProfileId matches nothing, the selection is left unchanged.
                        view?.setSelectedPosition(if (index != -1) index else 0)
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Recomputed from activeProfileId on each setProfilesLoaded event, once a list has arrived.
     */
    override var activeProfile: ProfileViewData? = null
        private set

    companion object {
        internal const val TAG = "ProfileTest ProfileSelectionPresenter"
    }
}
