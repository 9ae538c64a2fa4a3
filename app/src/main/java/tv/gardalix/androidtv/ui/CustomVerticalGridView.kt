/*
 * Vertical grid whose smooth scrolls use a caller-set interpolator and duration; Int.MIN_VALUE is
 * RecyclerView's undefined duration, and a null interpolator keeps RecyclerView's default.
 */
package tv.gardalix.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.leanback.widget.VerticalGridView

class CustomVerticalGridView(context: Context, attrs: AttributeSet) : VerticalGridView(context, attrs) {

    var scrollInterpolator: Interpolator? = null
    var scrollDuration: Int = Int.MIN_VALUE

    override fun smoothScrollBy(dx: Int, dy: Int) {
        super.smoothScrollBy(dx, dy)
        smoothScrollBy(dx, dy, scrollInterpolator, scrollDuration)
    }
}
