/*
 * Binds one ProfileViewData to a ProfileView: name, edit button flag, enabled state and avatar,
 * loaded from its URL with a crossfade and with the item's own placeholder or a default one.
 */
package tv.gardalix.androidtv.features.profiles.selection.view

import androidx.recyclerview.widget.RecyclerView

import lv.shortcut.extensions.loadImage

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData

class ProfilesViewHolder(private val profileView: ProfileView) : RecyclerView.ViewHolder(profileView) {

    fun bind(profileData: ProfileViewData) {
        profileView.setName(profileData.name)
        profileView.isEditButtonShown = profileData.isEditButtonShown
        itemView.isEnabled = profileData.isEnabled
        profileView.avatarView.loadImage(
                url = profileData.iconUrl,
                placeHolder = profileData.iconRes ?: R.drawable.ic_profile_placeholder,
                withCrossfade = true
        )
    }

    /**
     * Sets the same property bind sets, since itemView is this ProfileView.
     */
    fun setEnabled(enabled: Boolean) {
        profileView.isEnabled = enabled
    }
}
