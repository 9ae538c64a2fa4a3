/*
 * Displays profile cards in a RecyclerView list whose changes are diffed by ProfilesDiffCallback.
 * Taps on a card and on its edit button pass the holder's adapter position to two separate
 * ItemClickListeners. A bind that carries PAYLOAD_ENABLED only refreshes the card's enabled state
 * instead of rebinding it fully.
 */
package tv.gardalix.androidtv.features.profiles.selection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData
import tv.gardalix.androidtv.interfaces.ItemClickListener

internal class ProfileAdapter(
    private val itemClickListener: ItemClickListener,
    private val editButtonClickListener: ItemClickListener,
) : ListAdapter<ProfileViewData, ProfilesViewHolder>(ProfilesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilesViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_profile_card, parent, false) as ProfileView
        val holder = ProfilesViewHolder(itemView)
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while the item is being removed or a layout is
            // pending, so the check keeps -1 from reaching the listener.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onClick(holder.adapterPosition)
            }
        }
        itemView.setOnEditButtonClickedListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                editButtonClickListener.onClick(holder.adapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ProfilesViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ProfilesViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the enabled flag is pushed when this payload is present; an empty payload list or
        // any other payload falls back to a full bind.
        if (payloads.contains(PAYLOAD_ENABLED)) {
            holder.setEnabled(getItem(position).isEnabled)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    companion object {

        const val PAYLOAD_ENABLED = "PAYLOAD_ENABLED"
    }
}
