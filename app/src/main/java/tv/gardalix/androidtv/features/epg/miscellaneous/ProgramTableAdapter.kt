/*
 * Builds the program guide's vertical list of channel rows, one row per channel that
 * ProgramManager reports. For each channel it creates a ProgramListAdapter, registers it with the
 * manager for table-entry updates, and watches it with a data observer. When every channel's
 * adapter has reported a change, it tells ProgramGuide that the channels are updated. All rows
 * share one recycled view pool and one ProgramRowData bundle of resource values loaded at
 * construction. The rows are rebuilt at construction and each time the manager signals that
 * channels were updated.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.os.Handler
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import timber.log.Timber
import tv.gardalix.androidtv.R

class ProgramTableAdapter(
    private val context: Context,
    private val mProgramManager: ProgramManager,
    private val mProgramGuide: ProgramGuide,
    dateChangerView: DateChangerView,
    var listener: ProgramGuide.ProgramGuideListener?
) : RecyclerView.Adapter<ProgramRowHolder>() {

    companion object {
        private const val TAG = "ProgramTableAdapter"
    }

    /**
     * Handler() binds to the looper of the thread that builds this adapter, and every row holder
     * receives this same handler.
     */
    private val mHandler = Handler()

    private val mProgramListAdapters: MutableList<ProgramListAdapter> = mutableListOf()
    /**
     * Maps each channel index to whether its adapter has fired onChanged in the current round;
     * keys that are absent read as false.
     */
    private val mAdapterUpdateState = SparseBooleanArray()
    /**
     * Indexed by channel index, because observers are appended in channel order during update().
     */
    private val mAdapterDataObservers: MutableList<RecyclerView.AdapterDataObserver> = mutableListOf()

    /**
     * Shared by every row so that program item views can be reused across channels; init caps how
     * many item views it keeps.
     */
    private val mRecycledViewPool = RecyclerView.RecycledViewPool()

    private val programRowData: ProgramRowData

    init {
        val res = context.resources
        mRecycledViewPool.setMaxRecycledViews(
            R.layout.program_guide_table_item,
            context.resources.getInteger(R.integer.max_recycled_view_pool_epg_table_item)
        )
        mProgramManager.addListener(object : ProgramManager.ListenerAdapter() {
            override fun onChannelsUpdated() {
                update()
            }
        })
        // update() never reads programRowData, so it can run before that field is assigned below.
        update()
        programRowData = ProgramRowData(
            res.getInteger(R.integer.program_guide_table_detail_fade_anim_duration)
                .toLong(),
            context.getStringWithAppLocale(R.string.tv_telecast_live),
            context.getStringWithAppLocale(R.string.tv_telecast_archive),
            context.getStringWithAppLocale(R.string.tv_telecast_archive_unavailable),
            context.getStringWithAppLocale(R.string.tv_telecast_future),
            context.getStringWithAppLocale(R.string.tv_empty_telecast_title),
            res.getDimensionPixelOffset(R.dimen.program_guide_table_detail_padding),
            ContextCompat.getColor(context, R.color.program_guide_table_detail_title_text_color),
            ContextCompat.getColor(
                context,
                R.color.program_guide_table_detail_title_grayed_text_color
            ),
            res.getDimensionPixelSize(R.dimen.program_guide_table_detail_image_width),
            res.getDimensionPixelSize(R.dimen.program_guide_table_detail_image_height),
            res.getDimensionPixelSize(R.dimen.program_guide_table_header_column_channel_logo_width),
            res.getDimensionPixelSize(R.dimen.program_guide_table_header_column_channel_logo_height),
            dateChangerView
        )
    }

    /**
     * Teardown must finish before the lists are cleared, because unregistering looks each observer
     * up in mAdapterDataObservers by the adapter's channel index.
     */
    private fun update() {
        Timber.tag(TAG).d("update " + mProgramManager.channelCount + " channels")
        for (adapter in mProgramListAdapters) {
            mProgramManager.removeTableEntriesUpdatedListener(adapter)
        }
        for (adapter in mProgramListAdapters) {
            adapter.unregisterAdapterDataObserver(mAdapterDataObservers[adapter.channelIndex])
        }
        mAdapterDataObservers.clear()
        mAdapterUpdateState.clear()
        mProgramListAdapters.clear()
        for (i in 0 until mProgramManager.channelCount) {
            val programListAdapter = ProgramListAdapter(
                context,
                mProgramManager,
                i
            ) { channel: Channel, event ->
                onItemClicked(
                    channel,
                    event
                )
            }

            // Starting each channel at false makes checkUpdateStates wait until every new adapter
            // has reported at least once.
            mAdapterUpdateState.put(i, false)
            val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Each observer captures its own i, so it marks only its own channel.
                    mAdapterUpdateState.put(i, true)
                    checkUpdateStates()
                }
            }
            programListAdapter.registerAdapterDataObserver(adapterDataObserver)
            mAdapterDataObservers.add(adapterDataObserver)
            mProgramManager.addTableEntriesUpdatedListener(programListAdapter)
            mProgramListAdapters.add(programListAdapter)
        }
        // The channel count may have changed, so the whole table is rebound.
        notifyDataSetChanged()
    }

    private fun onItemClicked(channel: Channel, event: Event?) {
        listener?.onItemClicked(channel, event)
    }

    /**
     * For example, with 3 channels where adapters 0 and 2 have fired but 1 has not, the check
     * returns early. When 1 fires, the guide is notified and the map is cleared. With no channels
     * the map is empty, so nothing happens.
     */
    private fun checkUpdateStates() {
        if (mAdapterUpdateState.size() > 0) {
            for (i in 0 until mProgramManager.channelCount) {
                if (mAdapterUpdateState[i] == false) {
                    return
                }
            }

            // Now we have all channels updated.
            mProgramGuide.onChannelsUpdated()
            // After clearing, later onChanged calls start a new round, which completes only when
            // every channel is true again.
            mAdapterUpdateState.clear()
        }
    }

    override fun getItemCount(): Int {
        return mProgramListAdapters.size
    }

    override fun onBindViewHolder(holder: ProgramRowHolder, position: Int) {
        // The timeline scroll offset lets a newly bound row line up with the guide's current
        // horizontal scroll, and the last-index flag marks the bottom row.
        holder.onBind(
            mProgramManager.getChannelItem(position),
            mProgramListAdapters[position],
            mProgramManager,
            position == mProgramListAdapters.lastIndex,
            mProgramGuide.getTimelineRowScrollOffset()
        )
    }

    override fun onBindViewHolder(holder: ProgramRowHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload triggers only a detail-view refresh instead of a full rebind. An empty
        // payload list falls through to the two-argument bind.
        if (payloads.isNotEmpty()) {
            holder.updateDetailView()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRowHolder {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly.
        val root = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        val row = root.findViewById<ProgramRow>(R.id.row)
        row.setRecycledViewPool(mRecycledViewPool)
        return ProgramRowHolder(root, programRowData, mHandler)
    }

    override fun onViewAttachedToWindow(holder: ProgramRowHolder) {
        holder.onAttachedToWindow(mProgramManager)
    }

    override fun onViewDetachedFromWindow(holder: ProgramRowHolder) {
        holder.onDetachedFromWindow()
    }

    /**
     * There is only one row type, and its layout id serves as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.program_guide_table_row
    }

    /**
     * Strings, colors and sizes are resolved once here and shared by every ProgramRowHolder,
     * rather than read again on each bind.
     */
    data class ProgramRowData(
        val animationDuration: Long,
        val programSubTitleLive: String,
        val programSubTitleArchive: String,
        val programSubTitleNoArchive: String,
        val programSubTitleFuture: String,
        val programTitleForNoInformation: String,
        val detailPadding: Int,
        val detailTextColor: Int,
        val detailGrayedTextColor: Int,
        val imageWidth: Int,
        val imageHeight: Int,
        val channelLogoWidth: Int,
        val channelLogoHeight: Int,
        val dateChangerView: DateChangerView
    )
}
