/*
 * Runs the screen that confirms deleting one profile. Assigning `profile` caches its name, avatar
 * image and id, and attaching a view then shows the quoted name as the guidance title, so
 * `profile` must be set before `view`. A click either deletes the profile through the repository
 * and returns to profile selection, or goes back to the edit actions screen. Detaching the view
 * disposes any deletion still pending.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.model.Profile
import timber.log.Timber
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract

/**
 * Action ids matched in `onClick`; any other id does nothing.
 */
private const val CONFIRM_DELETION = 1L
private const val CANCEL = 0L

class ProfileDeletePresenter @Inject constructor(
    private val navigator: ProfilesNavigator,
    private val profileRepository: ProfileRepository
) : ProfileDetailsContract.DeletePresenter {

    /**
     * Holds the delete subscription so that clearing it when the view detaches drops the result
     * callbacks.
     */
    private val disposables = CompositeDisposable()

    override var profile = Profile()
        set(value) {
            field = value
            profileName = field.title
            // A profile without an avatar caches an empty string, so navigation always gets a
            // non-null value.
            profileAvatar = field.avatar?.image ?: ""
            profileId = field.id
        }
    override var view: ProfileDetailsContract.ProfileDeleteView? = null
        set(value) {
            field = value
            if (value != null) {
                setUpView()
            } else {
                // A null view means detach, so pending work is disposed rather than reporting to a
                // gone screen.
                disposables.clear()
            }
        }

    /**
     * Filled only by the `profile` setter; reading these before that setter runs throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var profileName: String
    private lateinit var profileId: String
    private lateinit var profileAvatar: String

    private fun setUpView() {
        // For example, a title of Kids becomes "Kids" with the quotes included.
        val title = "\"$profileName\""
        view?.showGuidanceTitlesProfileName(title)
    }

    override fun onClick(actionId: Long) {
        when (actionId) {
            CONFIRM_DELETION -> onProfileDelete()
            CANCEL -> navigator.returnToEditActionsView(profileName, profileAvatar)
        }
    }

    private fun onProfileDelete() {
        // Deletion runs on the io scheduler and reports on the main thread; on failure the user
        // stays here and sees a generic error.
        profileRepository.deleteProfile(profileId)
            .doOnSubscribe { Timber.tag(TAG).d("onProfileDelete") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag(TAG).w(it, "Failed to delete profile")
                    view?.showGenericErrorMessage()
                },
                onComplete = {
                    Timber.tag(TAG).d("Profile deleted with id: $profileId")
                    returnToProfileSelectionFragment()
                }
            )
            .addTo(disposables)
    }

    private fun returnToProfileSelectionFragment() {
        Timber.tag(TAG).d("Returning to profile selection fragment")
        navigator.returnToProfileSelectionFragment()
    }

    companion object {
        private const val TAG = "ProfileTest ProfileDeletePresenter"
    }
}
