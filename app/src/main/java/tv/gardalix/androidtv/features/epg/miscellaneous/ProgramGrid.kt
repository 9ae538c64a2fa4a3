/*
 * Vertical leanback grid whose children hold ProgramRows, steering focus between rows by time
 * rather than by screen position. focusSearch reads the visible start from the ProgramManager
 * given to initialize. requestChildFocus records the deepest focused view so that
 * onRequestFocusInDescendants can restore it. Until initialize is called, up and down keep the
 * default result.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.VerticalGridView

/**
 * The guide's channel rows one above the other. Moving up or down lands on the programme on air at
 * the focused programme's (visible) start, and focus coming back to the grid returns to the
 * programme focused last.
 */
class ProgramGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    VerticalGridView(context, attrs, defStyle) {

    interface ChildFocusListener {
        fun onRequestChildFocus(oldChild: View?, newChild: View?)
    }

    private var programManager: ProgramManager? = null
    private var childFocusListener: ChildFocusListener? = null
    private var onChildSelectedListener: OnChildSelectedListener? = null
    private var lastFocusedView: View? = null

    fun initialize(programManager: ProgramManager) {
        this.programManager = programManager
    }

    fun setChildFocusListener(listener: ChildFocusListener?) {
        childFocusListener = listener
    }

    override fun setOnChildSelectedListener(listener: OnChildSelectedListener?) {
        onChildSelectedListener = listener
        super.setOnChildSelectedListener(listener)
    }

    /** Forgets the programme to return to. */
    fun resetFocusState() {
        lastFocusedView = null
    }

    /** Reports the selected row again, at once. */
    fun onItemSelectionReset() {
        // When the selected row is not laid out, the view is null and the listener still gets the
        // call, with a null view.
        val view = layoutManager?.findViewByPosition(selectedPosition)
        onChildSelectedListener?.onChildSelected(this, view, selectedPosition, NO_ID)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Runs before super, while focusedChild is still the old child. focused is the deepest
        // view taking focus, usually a programme cell, so lastFocusedView points below row level.
        childFocusListener?.onRequestChildFocus(focusedChild, child)
        lastFocusedView = focused
        super.requestChildFocus(child, focused)
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val last = lastFocusedView
        if (last != null && last.isAttachedToWindow && last.requestFocus()) return true
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        val entry = (focused as? ProgramItemView)?.tableEntry
        val row = (next as? ProgramItemView)?.parent as? ProgramRow
        val manager = programManager
        if ((direction != FOCUS_UP && direction != FOCUS_DOWN) || entry == null || row == null || manager == null) {
            return next
        }
        // The search time is the later of the focused programme's start and the visible start. For
        // example, a programme from 20:00 with the range starting at 20:30 gives 20:30, and a
        // target cell running 20:15–21:00 matches because 20:15 <= 20:30 < 21:00. Only cells of
        // the row that are laid out are checked; with no match the default result stays.
        val time = maxOf(entry.mEntryStartUtcMillis, manager.fromUtcMillis)
        return row.children.firstOrNull {
            val other = (it as? ProgramItemView)?.tableEntry
            other != null && other.mEntryStartUtcMillis <= time && time < other.mEntryEndUtcMillis
        } ?: next
    }
}
