/*
 * Adapter for one ProgramRow's cells, called back when ProgramManager rebuilds its table entries.
 * onTableEntriesUpdated caches the channel id and entry count. Binding then reads each entry from
 * the manager by that id and position, and hands it to the cell with the manager's current visible
 * range. Until the first update the count is 0, so nothing is shown.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import tv.gardalix.androidtv.R

/**
 * The programmes of the channel at [channelIndex], one cell per table entry of ProgramManager.
 * Entries are read again each time the manager rebuilds them.
 */
class ProgramListAdapter(
    context: Context,
    private val programManager: ProgramManager,
    val channelIndex: Int,
    private val onClick: (Channel, Event?) -> Unit
) : RecyclerView.Adapter<ProgramListAdapter.ViewHolder>(), ProgramManager.TableEntriesUpdatedListener {

    private val gapTitle = context.getStringWithAppLocale(R.string.tv_empty_telecast_title)
    private var channelId: String? = null
    private var entryCount = 0

    override fun onTableEntriesUpdated() {
        channelId = programManager.getChannel(channelIndex)?.javaId
        // A channel index with no channel, or a channel without an id, gives zero cells.
        entryCount = channelId?.let(programManager::getTableEntryCount) ?: 0
        notifyDataSetChanged()
    }

    override fun getItemCount() = entryCount

    /**
     * The view type is the layout id itself, which onCreateViewHolder inflates directly; that
     * layout's root must be a ProgramItemView, or the cast throws.
     */
    override fun getItemViewType(position: Int) = R.layout.program_guide_table_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false) as ProgramItemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = programManager.getTableEntry(channelId ?: return, position)
        holder.view.setValues(entry, programManager.fromUtcMillis, programManager.toUtcMillis, gapTitle, onClick)
    }

    /**
     * Clears the cell's values before its view is reused for another entry.
     */
    override fun onViewRecycled(holder: ViewHolder) = holder.view.clearValues()

    class ViewHolder(val view: ProgramItemView) : RecyclerView.ViewHolder(view)
}
