package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The guide's time labels in one horizontal line. Its scroll offset is the pixel distance from the
 * guide start; ProgramGuide moves it to the visible time range and passes each step on to the rows.
 */
class TimelineRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    /** Pixels scrolled from the guide start. */
    var scrollOffset = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Only the time range moves the timeline.
        isFocusable = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    override fun onScrolled(dx: Int, dy: Int) {
        scrollOffset += dx
    }

    fun resetScroll() {
        scrollToPosition(0)
        scrollOffset = 0
    }

    /** Scrolls to [px] from the guide start, animated or at once. */
    fun scrollTo(px: Int, animate: Boolean) {
        val dx = px - scrollOffset
        if (animate) smoothScrollBy(dx, 0) else scrollBy(dx, 0)
    }
}
