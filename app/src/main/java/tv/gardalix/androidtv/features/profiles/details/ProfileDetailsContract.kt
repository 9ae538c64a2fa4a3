/*
 * Declares the MVP contracts for the name, avatar and delete profile screens. Each pairs a
 * presenter, tied to its view through BasePresenter's type parameter, with the view calls that
 * presenter makes. Every presenter holds the profile being worked on, and the name and avatar
 * presenters also hold whether it is being edited or created.
 */
package tv.gardalix.androidtv.features.profiles.details

import lv.shortcut.model.Avatar
import lv.shortcut.model.Profile

import tv.gardalix.androidtv.base.BasePresenter
import tv.gardalix.androidtv.base.BaseView

interface ProfileDetailsContract {

    interface AvatarPresenter : BasePresenter<ProfileAvatarView> {
        /**
         * Positions index the list whose size was last passed to showAvatarNames, so they must
         * fall between zero and that count minus one.
         */
        fun onAvatarFocused(position: Int)
        fun onClick(position: Int)
        var isEditView: Boolean
        var profile: Profile
    }

    interface NamePresenter : BasePresenter<ProfileNameView> {
        fun onClick(actionId: Long, newName: String)
        var isEditView: Boolean
        var profile: Profile
    }

    interface DeletePresenter : BasePresenter<ProfileDeleteView> {
        fun onClick(actionId: Long)
        var profile: Profile
    }

    interface ProfileNameView : BaseView {
        fun setGuidanceTitle(name: String)
        fun showInvalidNameLengthError()
        fun showGenericErrorMessage()
    }

    interface ProfileAvatarView : BaseView {
        fun showAvatarNames(avatarCount: Int)
        fun showAvatar(avatar: Avatar)
        fun showGenericErrorMessage()
    }

    interface ProfileDeleteView : BaseView {
        fun showGenericErrorMessage()
        fun showGuidanceTitlesProfileName(name: String)
    }
}
