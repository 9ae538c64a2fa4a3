/*
 * Shows a list of guide days, each row holding its own list of events. Every day gets a
 * GuideDateEventAdapter that is created once per dayStart and reused on every later bind. Clicks
 * and selections from the events are forwarded up to this adapter's callbacks. The host decides
 * through getScrollPosition which event a row scrolls to, and that choice is applied both from the
 * holder's list-submitted hook and when the row is attached.
 */
package tv.gardalix.androidtv.features.onechannelguide.date

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tv.gardalix.androidtv.databinding.ItemChannelGuideDateBinding
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEvent
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEventAdapter

class GuideDateAdapter : ListAdapter<GuideDate, GuideDateViewHolder>(GuideDateCallback()) {
    /**
     * Keyed by dayStart, so rebinding a recycled row to the same day reuses that day's adapter;
     * nothing in this class removes entries.
     */
    private val adapters = mutableMapOf<Long, GuideDateEventAdapter>()
    /**
     * A single pool handed to every GuideDateViewHolder created here.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    var onItemClicked: ((GuideDateEvent) -> Unit)? = null
    var onItemSelected: ((GuideDateEvent) -> Unit)? = null
    /**
     * Returns the event index a day should scroll to, or null to leave the row's scroll position
     * unchanged.
     */
    var getScrollPosition: ((GuideDate) -> Int?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideDateViewHolder {
        val binding = ItemChannelGuideDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return GuideDateViewHolder(binding, recycledViewPool).apply {
            onListSubmitted = {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    this@GuideDateAdapter.getScrollPosition?.invoke(getItem(pos))?.let { index ->
                        scrollToEvent(index)
                    }
                }
            }
            onItemClicked = { event ->
                this@GuideDateAdapter.onItemClicked?.invoke(event)
            }
        }
    }

    override fun onBindViewHolder(holder: GuideDateViewHolder, position: Int) {
        val guideDate = getItem(position)
        val dayStart = guideDate.dayStart

        // The forwarding lambdas read this adapter's handlers each time they fire, so handlers
        // assigned after the day's adapter exists still receive events.
        val eventAdapter = adapters.getOrPut(dayStart) {
            GuideDateEventAdapter(dayStart).apply {
                onItemClicked = { event ->
                    this@GuideDateAdapter.onItemClicked?.invoke(event)
                }
                onItemSelected = { item ->
                    this@GuideDateAdapter.onItemSelected?.invoke(item)
                }
            }
        }

        holder.bind(guideDate, eventAdapter)
    }

    override fun onViewAttachedToWindow(holder: GuideDateViewHolder) {
        // Repeats the scroll lookup as the row comes on screen, covering rows attached after their
        // event list was already submitted.
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            getScrollPosition?.invoke(getItem(pos))?.let { index ->
                holder.scrollToEvent(index)
            }
        }
    }
}
