/*
 * Defines how the profile selection screen and its presenter talk: the presenter receives clicks
 * by list position and sends loading, error, enabled-state and profile-list updates back to the
 * view.
 */
package tv.gardalix.androidtv.features.profiles.selection

import tv.gardalix.androidtv.base.BasePresenter
import tv.gardalix.androidtv.base.BaseView

interface ProfileSelectionContract {

    interface View : BaseView {
        fun setSelectedPosition(position: Int)
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun showGenericErrorMessage()
        fun setIsEnabledProfiles(isEnabled: Boolean)
        /**
         * This method and the next let the presenter decide whether an add entry appears with the
         * profiles.
         */
        fun showProfilesWithAddButton(profiles: List<ProfileViewData>)
        fun showProfilesWithoutAddButton(profiles: List<ProfileViewData>)
    }

    interface Presenter : BasePresenter<View> {
        fun onAddButtonClicked()
        fun onProfileClick(position: Int)
        fun onEditButtonClicked(position: Int)
        val activeProfile: ProfileViewData?
        fun setProfilesLoaded(isLoaded: Boolean)
    }

}
