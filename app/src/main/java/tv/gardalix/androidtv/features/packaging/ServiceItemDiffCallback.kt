/*
 * Lets Leanback list adapters diff ServiceItem lists: items match by subtype and id, and their
 * contents match by equality.
 */
package tv.gardalix.androidtv.features.packaging

import androidx.leanback.widget.DiffCallback
import lv.shortcut.features.packaging.model.ServiceItem

class ServiceItemDiffCallback : DiffCallback<ServiceItem>() {

    override fun areItemsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
        // Items of different subtypes never match, even with equal ids; the exhaustive when covers
        // each ServiceItem subtype.
        return when (oldItem) {
            is ServiceItem.Channel -> newItem is ServiceItem.Channel && oldItem.id == newItem.id
            is ServiceItem.ChannelBundle -> newItem is ServiceItem.ChannelBundle && oldItem.id == newItem.id
            is ServiceItem.VodService -> newItem is ServiceItem.VodService && oldItem.id == newItem.id
        }
    }

    override fun areContentsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
        return oldItem == newItem
    }
}
