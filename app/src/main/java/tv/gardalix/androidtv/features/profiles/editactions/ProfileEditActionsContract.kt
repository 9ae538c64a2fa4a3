/*
 * Defines the contract between the profile edit-actions screen and its presenter: the presenter
 * takes a profile ID, fills the guidance header and handles action clicks, while the view builds
 * the action list and shows dialogs.
 */
package tv.gardalix.androidtv.features.profiles.editactions

import tv.gardalix.androidtv.base.BasePresenter
import tv.gardalix.androidtv.base.BaseView

interface ProfileEditActionsContract {
    interface ProfileEditPresenter : BasePresenter<ProfileEditActionsView> {

        fun setProfileId(profileId: String)
        fun setUpGuidanceView()
        fun onClick(actionId:Long)
    }


    interface ProfileEditActionsView : BaseView {
        fun showGenericErrorMessage()
        fun setupActions(showDeleteAction: Boolean)
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun showGuidanceTitle(profileName: String)
        fun showGuidanceIcon(profileAvatar:String)
    }
}
