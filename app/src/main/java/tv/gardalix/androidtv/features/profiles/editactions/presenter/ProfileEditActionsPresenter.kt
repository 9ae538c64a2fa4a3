/*
 * Presents one profile's edit actions: it keeps a live subscription to the profile so the guidance
 * title and avatar follow changes, asks for the profile count to decide whether deletion is
 * offered, and turns action clicks into navigation. Attaching a view starts the profile
 * observation and the count query, and detaching clears every subscription held in the shared
 * CompositeDisposable. The cached profile starts as a default Profile whose ID is filled in by
 * setProfileId, and navigation receives the most recently emitted copy. Repository work runs on
 * the io scheduler, with results delivered on the main thread.
 */
package tv.gardalix.androidtv.features.profiles.editactions.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.model.Profile
import timber.log.Timber
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator
import tv.gardalix.androidtv.features.profiles.editactions.ProfileEditActionsContract
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment

class ProfileEditActionsPresenter @Inject constructor(
    private val navigator: ProfilesNavigator,
    private val profileRepository: ProfileRepository,
    private val configurationRepository: ConfigurationRepository,
) :
    ProfileEditActionsContract.ProfileEditPresenter {


    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so the first observeProfiles call can dispose it without a null
     * check.
     */
    private var profileDisposable: Disposable = Disposables.disposed()
    /**
     * Only the ID is set before the first emission, so until then the title and avatar are those
     * of a default Profile.
     */
    private var profile: Profile = Profile()

    /**
     * A non-null view resubscribes to the current profile ID and queries the count; null clears
     * disposables, cancelling the profile stream, the count query and any pending configuration
     * lookup.
     */
    override var view: ProfileEditActionsContract.ProfileEditActionsView? = null
        set(value) {
            field = value
            if (value != null) {
                observeProfiles(profile.id)
                setDeleteAction()
            } else {
                disposables.clear()
            }
        }

    /**
     * Stores the ID in the cached profile so a later view attach can resubscribe with it, then
     * starts observing right away.
     */
    override fun setProfileId(profileId: String) {
        profile = profile.copy(id = profileId)
        observeProfiles(profileId)
    }

    private fun observeProfiles(profileId: String) {
        // An empty ID, as in the default profile before setProfileId runs, skips observation
        // entirely.
        if (profileId.isEmpty()) {
            return
        }
        // Cancels the previous stream so only one subscription writes to profile; the new one also
        // joins disposables, so detaching the view cancels it too.
        profileDisposable.dispose()
        profileDisposable = profileRepository.observeProfile(profileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Error observing profile") },
                onNext = {
                    profile = it
                    setUpGuidanceView()
                }
            )
            .addTo(disposables)
    }

    private fun setDeleteAction() {
        // Delete is offered only when there is more than one profile: a count of 1 gives
        // setupActions(false), a count of 2 gives true. Errors are only logged, which leaves the
        // actions unset.
        profileRepository.getProfileCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Error getting profile count") },
                onSuccess = { profileCount -> view?.setupActions(profileCount > 1) }
            )
            .addTo(disposables)
    }

    override fun setUpGuidanceView() {
        view?.showGuidanceTitle(profileName = profile.title)
        // A profile with no avatar passes an empty string to the view.
        view?.showGuidanceIcon(profile.avatar?.image ?: "")
    }

    override fun onClick(actionId: Long) {
        // IDs come from the fragment's action constants; any other ID is ignored.
        when (actionId) {
            ProfileEditActionsFragment.ACTION_EDIT_PROFILE_NAME -> onEditProfileNameAction()
            ProfileEditActionsFragment.ACTION_EDIT_PROFILE_AVATAR -> onEditProfileAvatarAction()
            ProfileEditActionsFragment.ACTION_DELETE_PROFILE -> onDeleteProfile()
        }
    }


    private fun onEditProfileNameAction() {
        // The name screen opens only after the configuration arrives, so it can receive the
        // minimum and maximum name lengths; on error nothing opens.
        configurationRepository.getAppConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.w(it, "Error getting app configuration") },
                onSuccess = { configuration ->
                    navigator.openProfileNameView(
                        profile,
                        true,
                        configuration.minProfileNameLength,
                        configuration.maxProfileNameLength
                    )
                },
            )
            .addTo(disposables)
    }

    private fun onEditProfileAvatarAction() {
        navigator.openProfileAvatarView(profile, true)
    }

    private fun onDeleteProfile() {
        navigator.openProfileDeleteView(profile)
    }
}
