package tv.gardalix.androidtv.features.onechannelguide.event

import androidx.recyclerview.widget.DiffUtil

class GuideDateEventCallback : DiffUtil.ItemCallback<GuideDateEvent>() {
    override fun areItemsTheSame(oldItem: GuideDateEvent, newItem: GuideDateEvent) = oldItem.eventId == newItem.eventId

    // Data class equality, so a programme going live is redrawn.
    override fun areContentsTheSame(oldItem: GuideDateEvent, newItem: GuideDateEvent) = oldItem == newItem
}
