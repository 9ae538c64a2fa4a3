/*
 * Validates a profile name typed on a name screen and then either saves it or moves on. Each click
 * fetches the app configuration for the current minimum and maximum name lengths. In edit mode a
 * valid name is sent to the repository and the edited title goes back to the edit actions screen.
 * Otherwise the renamed profile is passed to the avatar screen to continue creating it. `profile`
 * and `isEditView` should be set before `view`, because attaching the view reads both.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.model.Profile
import timber.log.Timber
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract

class ProfileNamePresenter @Inject constructor(
    private val navigator: ProfilesNavigator,
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigurationRepository
) : ProfileDetailsContract.NamePresenter {

    private val disposables = CompositeDisposable()

    override var profile: Profile = Profile()
        set(value) {
            field = value
            profileAvatar = field.avatar?.image ?: ""
            profileName = field.title
            profileId = field.id
        }

    override var view: ProfileDetailsContract.ProfileNameView? = null
        set(value) {
            field = value
            if (value != null) {
                setUpViewTitle()
            } else {
                disposables.clear()
            }
        }

    /**
     * Chooses between editing an existing profile and creating a new one; it also decides whether
     * a guidance title is shown on attach.
     */
    override var isEditView = false

    private lateinit var profileName: String
    private lateinit var profileId: String
    private lateinit var profileAvatar: String

    /**
     * Config is fetched on every click, so a failed fetch shows a generic error even for valid
     * input.
     */
    override fun onClick(actionId: Long, newName: String) {
        configRepository.getAppConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, it.message ?: "")
                    view?.showGenericErrorMessage()
                },
                onSuccess = { config ->
                    if (actionId == CONFIRM) {
                        val minNameLength: Int = config.minProfileNameLength
                        val maxNameLength: Int = config.maxProfileNameLength
                        // Length is checked before trimming, so surrounding spaces count. For
                        // example, with limits 2..10, "Bob" has length 3 and passes, while a blank
                        // name fails whatever its length.
                        val validName = newName.isNotBlank() && newName.length in minNameLength..maxNameLength

                        if (validName) {
                            // Reassigning `profile` runs its setter, which refreshes the cached
                            // name, avatar and id from the copy.
                            profile = profile.copy(title = newName.trim())
                            if (isEditView) {
                                editProfileName(newName, profileAvatar, profileId)
                            } else {
                                navigator.openProfileAvatarView(profile, false)
                            }
                        } else {
                            view?.showInvalidNameLengthError()
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Sends the profile's avatar id, which may be null, with the new name; on success the title
     * returned by the repository and the cached avatar image are handed to the navigator.
     */
    internal fun editProfileName(newProfileName: String, profileAvatar: String, profileId: String) {
        profileRepository.editProfile(profileId, newProfileName, profile.avatar?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, it.message ?: "")
                    view?.showGenericErrorMessage()
                },
                onSuccess = { editedProfile ->
                    navigator.returnToEditActionsView(editedProfile.title, profileAvatar)
                }
            )
            .addTo(disposables)
    }

    /**
     * Only edit mode shows the current name as the title; in create mode nothing is shown.
     */
    private fun setUpViewTitle() =
        if (isEditView) view?.setGuidanceTitle(profileName) else Unit

    companion object {
        private const val TAG = "ProfileTest ProfileNamePresenter"
        /**
         * Only this id is acted on; for any other id the fetched config is ignored.
         */
        private const val CONFIRM = 0L
    }
}
