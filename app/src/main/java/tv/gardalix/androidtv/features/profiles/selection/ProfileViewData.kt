/*
 * Holds what one profile tile needs to display, and fromModel maps a domain Profile into it.
 */
package tv.gardalix.androidtv.features.profiles.selection

import androidx.annotation.DrawableRes
import lv.shortcut.model.Profile

data class ProfileViewData(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
    @DrawableRes val iconRes: Int? = null,
    val isEnabled: Boolean = true,
    val isEditButtonShown: Boolean = true,
) {
    companion object {

        @JvmStatic
        fun fromModel(profile: Profile): ProfileViewData {
            return ProfileViewData(
                id = profile.id,
                name = profile.title,
                iconUrl = profile.avatar?.image,
                iconRes = null
            )
        }
    }
}
