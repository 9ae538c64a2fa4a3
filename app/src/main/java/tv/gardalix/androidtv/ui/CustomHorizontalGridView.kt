/*
 * Horizontal grid that reports each child selection with both the new and the previous position,
 * and lets callers set the interpolator and duration used for smooth scrolls.
 */
package tv.gardalix.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.leanback.widget.HorizontalGridView

class CustomHorizontalGridView(context: Context, attrs: AttributeSet) : HorizontalGridView(context, attrs) {

    private var currentSelectedPosition = 0

    var onSelectedPositionChanged: ((newPosition: Int, previousPosition: Int) -> Unit)? = null
    var scrollInterpolator: Interpolator? = null
    var scrollDuration: Int = Int.MIN_VALUE

    init {
        setOnChildSelectedListener { parent, view, position, id ->
            onSelectedPositionChanged?.invoke(position, currentSelectedPosition)
            // Updated after the callback so the callback still sees the old value as previous; the
            // first selection of item 3 reports (3, 0).
            currentSelectedPosition = position
        }
    }

    override fun smoothScrollBy(dx: Int, dy: Int) {
        super.smoothScrollBy(dx, dy)
        smoothScrollBy(dx, dy, scrollInterpolator, scrollDuration)
    }
}
