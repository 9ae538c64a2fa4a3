/*
 * Lists guide events in a RecyclerView, diffing updates with GuideDateEventCallback, and passes
 * each row's focus and clicks to lambdas the caller sets. isFocused is shared by all rows and
 * applied as each one attaches.
 */
package tv.gardalix.androidtv.features.onechannelguide.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tv.gardalix.androidtv.databinding.ItemChannelGuideEventBinding

class GuideDateEventAdapter(val dayStart: Long) :
    ListAdapter<GuideDateEvent, GuideDateEventViewHolder>(GuideDateEventCallback()) {

    var isFocused: Boolean = false
    var onItemSelected: ((GuideDateEvent) -> Unit)? = null
    var onItemClicked: ((GuideDateEvent) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuideDateEventViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemChannelGuideEventBinding.inflate(layoutInflater, parent, false)
        return GuideDateEventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuideDateEventViewHolder, position: Int) {
        val event = getItem(position)

        holder.onItemSelected = {
            onItemSelected?.invoke(event)
        }

        holder.itemView.setOnClickListener {
            // Position is read at click time because rows may move after binding; NO_POSITION
            // means the row is detached or removed.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClicked?.invoke(getItem(currentPosition))
            }
        }

        holder.bind(event)
    }

    override fun onViewAttachedToWindow(holder: GuideDateEventViewHolder) {
        // Reapplies the shared focus state whenever a row enters the window, such as after
        // recycling.
        holder.animateLayoutOnDateFocus(isFocused, 0L)
    }
}
