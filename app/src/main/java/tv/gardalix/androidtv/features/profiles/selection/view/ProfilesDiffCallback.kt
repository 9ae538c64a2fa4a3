/*
 * DiffUtil treats two profile entries as the same item when their ids match, and as unchanged only
 * when they compare equal.
 */
package tv.gardalix.androidtv.features.profiles.selection.view

import androidx.recyclerview.widget.DiffUtil
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData

class ProfilesDiffCallback : DiffUtil.ItemCallback<ProfileViewData>() {
    override fun areItemsTheSame(oldItem: ProfileViewData, newItem: ProfileViewData): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProfileViewData, newItem: ProfileViewData): Boolean = oldItem == newItem
}
