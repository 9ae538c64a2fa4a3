package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.model.Channel

/**
 * One channel's programmes side by side, each as wide as it is long. The row never scrolls by
 * itself: moving left or right past the visible time range shifts the range, and ProgramGuide
 * scrolls every row with the timeline.
 */
class ProgramRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    interface ChildFocusListener {
        fun onChildFocus(oldFocus: View?, newFocus: View?)
    }

    private var programManager: ProgramManager? = null
    private var channel: Channel? = null
    private var dateChangerView: DateChangerView? = null
    private var childFocusListener: ChildFocusListener? = null

    init {
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean
            ) = false
        }
    }

    fun setProgramManager(programManager: ProgramManager?) {
        this.programManager = programManager
    }

    fun setChannel(channel: Channel?) {
        this.channel = channel
    }

    fun setDateChangerView(dateChangerView: DateChangerView) {
        this.dateChangerView = dateChangerView
    }

    fun setChildFocusListener(listener: ChildFocusListener?) {
        childFocusListener = listener
    }

    /** Lines the row up with the timeline scrolled [scrollOffset] pixels from the guide start. */
    fun resetScroll(scrollOffset: Int) {
        val manager = programManager ?: return
        val channelId = channel?.javaId ?: return
        val time = GuideUtils.getStartTimeMillis() + GuideUtils.convertPixelToMillis(scrollOffset)
        val position = manager.getProgramIndexAtTime(channelId, time)
        if (position < 0) {
            scrollToPosition(0)
        } else {
            val entry = manager.getTableEntry(channelId, position)
            val offset = GuideUtils.convertMillisToPixel(GuideUtils.getStartTimeMillis(), entry.mEntryStartUtcMillis) - scrollOffset
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
    }

    /** Shows the programme on air now (else the first one shown) as this row's detail. */
    fun focusCurrentProgram() {
        val items = children.filterIsInstance<ProgramItemView>()
        val current = items.firstOrNull { it.tableEntry?.isCurrentProgram == true } ?: items.firstOrNull()
        childFocusListener?.onChildFocus(null, current)
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        val entry = (focused as? ProgramItemView)?.tableEntry
        val manager = programManager
        if (entry == null || manager == null) return super.focusSearch(focused, direction)
        val position = getChildAdapterPosition(focused)
        val step = (manager.toUtcMillis - manager.fromUtcMillis) / 2
        when (direction) {
            FOCUS_RIGHT -> {
                // The rest of a programme that runs past the visible end comes into view first.
                if (entry.mEntryEndUtcMillis > manager.toUtcMillis) {
                    manager.shiftTime(minOf(step, entry.mEntryEndUtcMillis - manager.toUtcMillis))
                    return focused
                }
                // A next programme not laid out yet sits at the edge: bring it in.
                return findViewHolderForAdapterPosition(position + 1)?.itemView ?: focused.also { manager.shiftTime(step) }
            }
            FOCUS_LEFT -> if (entry.mEntryStartUtcMillis < manager.fromUtcMillis) {
                manager.shiftTime(-minOf(step, manager.fromUtcMillis - entry.mEntryStartUtcMillis))
                return focused
            } else if (position > 0) {
                return findViewHolderForAdapterPosition(position - 1)?.itemView ?: focused.also { manager.shiftTime(-step) }
            }
            FOCUS_UP -> if (isFirstRow()) return dateChangerView ?: focused
        }
        return super.focusSearch(focused, direction)
    }

    private fun isFirstRow(): Boolean {
        var child: View = this
        while (child.parent is View && child.parent !is ProgramGrid) child = child.parent as View
        return (child.parent as? ProgramGrid)?.getChildAdapterPosition(child) == 0
    }

    override fun onScrolled(dx: Int, dy: Int) = updateVisibleAreas()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateVisibleAreas()
    }

    // Keeps each title inside the visible part of its programme.
    private fun updateVisibleAreas() = children.forEach { (it as? ProgramItemView)?.updateVisibleArea() }
}
