/*
 * Extends the browse fragment with a filter affordance on its title view. The color and the click
 * listener can be set before or after the title view exists. Each setter stores its value in a
 * field and forwards it to the adapter when one is present. setTitleView then replays the stored
 * values onto a newly attached FilterTitleView adapter. getFilterAffordanceColors prefers the
 * stored colors and otherwise falls back to the adapter's search affordance colors.
 */
package tv.gardalix.androidtv.base

import android.view.View
import androidx.leanback.widget.SearchOrbView
import tv.gardalix.androidtv.features.filter.ui.FilterTitleView

open class CustomBrowseSupportFragment: BaseBrowseSupportFragment() {

    private var mFilterAffordanceColors: SearchOrbView.Colors? = null
    private var mFilterAffordanceColorSet = false

    private var mFilterTitleView: FilterTitleView? = null
    private var mFilterTitleViewAdapter: FilterTitleView.FilterTitleViewAdapter? = null
    private var mOnFilterClickedListener: View.OnClickListener? = null

    override fun setTitleView(titleView: View?) {
        super.setTitleView(titleView)
        // The view must be a FilterTitleView or null; null leads to the adapter being cleared
        // below.
        mFilterTitleView = getTitleView() as FilterTitleView?
        if (mFilterTitleView != null) {
            mFilterTitleViewAdapter =
                titleViewAdapter as FilterTitleView.FilterTitleViewAdapter
            if (mFilterAffordanceColorSet && mFilterTitleViewAdapter != null) {
                mFilterTitleViewAdapter!!.setFilterAffordanceColors(mFilterAffordanceColors)
            }
            if (mOnFilterClickedListener != null) {
                setOnFilterClickedListener(mOnFilterClickedListener)
            }
        } else {
            mFilterTitleViewAdapter = null
        }
    }

    var filterAffordanceColor: Int? = null
        set(value) {
            field = value
            val colors = SearchOrbView.Colors(field!!)
            mFilterAffordanceColors = colors
            mFilterAffordanceColorSet = true
            mFilterTitleViewAdapter?.setFilterAffordanceColors(colors)
        }

    fun setOnFilterClickedListener(listener: View.OnClickListener?) {
        mOnFilterClickedListener = listener
        mFilterTitleViewAdapter?.setOnFilterClickedListener(listener)
    }

    open fun getFilterAffordanceColors(): SearchOrbView.Colors {
        if (mFilterAffordanceColorSet) {
            return mFilterAffordanceColors!!
        } else if (mFilterTitleViewAdapter != null) {
            return mFilterTitleViewAdapter!!.getSearchAffordanceColors()
        }
        // Reached only when no color was ever set and no title view adapter is attached yet.
        throw IllegalStateException("Fragment views not yet created")
    }
}
