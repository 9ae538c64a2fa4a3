/*
 * Lets the user pick an avatar and saves it, either onto an existing profile or into a newly
 * created one. Attaching a view loads the avatar catalogue into avatarList and reports its size,
 * and later focus and click positions index that list. Assigning profile copies its id and title
 * into fields that onClick reads, so profile must be set before any click. Detaching the view
 * cancels pending requests, and each successful save hands control to ProfilesNavigator.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import lv.shortcut.analytics.Analytics
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.ProfileAction
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.model.Avatar
import lv.shortcut.model.Profile

import timber.log.Timber

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract

class ProfileAvatarPresenter @Inject constructor(
        private val navigator: ProfilesNavigator,
        private val profileRepository: ProfileRepository,
        private val analyticsTracker: AnalyticsTracker
) : ProfileDetailsContract.AvatarPresenter {

    /**
     * Chooses the branch in onClick: true edits the profile's avatar, and the default false
     * creates a new profile.
     */
    override var isEditView = false

    /**
     * These are filled only by the profile setter. The initial Profile() does not run that setter,
     * so reading them before an explicit assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var profileId: String
    private lateinit var profileName: String
    private var profileAvatar: String? = null
    private val disposables = CompositeDisposable()

    /**
     * A non-null view starts the avatar load. Null clears the disposables so pending callbacks
     * never reach a detached view, and clear rather than dispose keeps the container usable when a
     * view attaches again.
     */
    override var view: ProfileDetailsContract.ProfileAvatarView? = null
        set(value) {
            field = value
            if (value != null) {
                getAvatars()
            } else {
                disposables.clear()
            }
        }

    /**
     * Replaced wholesale on each successful load and empty until then, so a position is valid only
     * against the most recent load.
     */
    private var avatarList = ArrayList<Avatar>()

    override fun onAvatarFocused(position: Int) {
        view?.showAvatar(avatarList[position])
    }

    override fun onClick(position: Int) {
        if (isEditView) {
            editProfileAvatar(position, profileName, profileId)
        } else {
            createProfile(position, profileName)
        }
    }

    override var profile = Profile()
        set(value) {
            field = value
            profileAvatar = profile.avatar?.image ?: ""
            profileName = profile.title
            profileId = profile.id
        }

    private fun getAvatars() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the list and the view are touched only there.
        profileRepository.getAvatars()
                .doOnSubscribe { Timber.tag(TAG).d("getAvatars") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            avatarList.clear()
                            avatarList.addAll(it)
                            showAvatarNames()
                        },
                        onError = {
                            Timber.tag(TAG).w(it, "Error getting avatars")
                            view?.showGenericErrorMessage()
                        }
                ).addTo(disposables)
    }

    private fun editProfileAvatar(position: Int, profileName: String, profileId: String) {
        Timber.tag(TAG).d("editProfileAvatar with id: $profileId")
        val avatarId = avatarList[position].id
        // The parameters shadow the fields of the same names. On success, the navigator pops back
        // to edit actions with the unchanged name and the chosen avatar's image.
        profileRepository.editProfile(profileId, profileName, avatarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess =
                {
                    Timber.tag(TAG).d("Got edited profile: ${it.id}")
                    navigator.returnToEditActionsView(profileName, avatarList[position].image)
                },
                        onError = {
                            Timber.tag(TAG).w(it, "Error editing profile")
                            view?.showGenericErrorMessage()
                        }
                ).addTo(disposables)
    }

    private fun createProfile(position: Int, profileName: String) {
        val avatarId = avatarList[position].id
        // On success, the navigator closes every guided step and the creation is reported to both
        // Analytics and analyticsTracker. On failure, the user stays on this screen with an error.
        profileRepository.createProfile(profileName, avatarId)
                .doOnSubscribe { Timber.tag(TAG).d("Create profile with profile name: $profileName and avatarId: $avatarId") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            Timber.tag(TAG).d("Profile created id: ${it.id}")
                            navigator.returnToProfileSelectionFragment()
                            Analytics.trackProfileCreate(profileName)
                            analyticsTracker.trackProfileEvent(ProfileAction.CREATE)
                        },
                        onError = {
                            Timber.tag(TAG).w(it, "Failed to create profile")
                            view?.showGenericErrorMessage()
                        }
                ).addTo(disposables)
    }

    private fun showAvatarNames() {
        view?.showAvatarNames(avatarList.size)
    }

    companion object {
        private const val TAG = "ProfileAvatarPresenter"
    }
}
