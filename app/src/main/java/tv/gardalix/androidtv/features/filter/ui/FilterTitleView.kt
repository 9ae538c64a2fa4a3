/*
 * A leanback title bar that inflates a badge image, a title text and two orb buttons (search and
 * filter), and exposes them through a nested TitleViewAdapter whose members all forward to this
 * view. Each orb is shown only when its own click listener is set and the stored flags include
 * SEARCH_VIEW_VISIBLE. Badge and title never show together: a badge drawable hides the text, and
 * clearing BRANDING_VIEW_VISIBLE hides both. Focus entering the view goes to the filter orb first,
 * and left or right moves follow explicit next-focus ids before falling back to the default
 * search.
 */
package tv.gardalix.androidtv.features.filter.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter
import tv.gardalix.androidtv.R

/**
 * Title view for leanback fragments that shows a badge or title text together with
 * a search orb and a filter orb.
 */
class FilterTitleView : ConstraintLayout, TitleViewAdapter.Provider {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes)

    /**
     * Set by the listener setters and read only by updateSearchOrbViewVisibility, so a new
     * listener changes orb visibility only at the next updateComponentsVisibility call.
     */
    private var hasFilterClickListener = false
    private var hasSearchClickListener = false

    var onFilterClickedListener: OnClickListener? = null
        set(value) {
            field = value
            hasFilterClickListener = value != null
            filterButton.setOnOrbClickedListener(value)
        }
    var onSearchClickedListener: OnClickListener? = null
        set(value) {
            field = value
            hasSearchClickListener = value != null
            searchButton.setOnOrbClickedListener(value)
        }

    private val titleViewAdapter = FilterTitleViewAdapter(this)

    private var flags = TitleViewAdapter.FULL_VIEW_VISIBLE

    val badgeView: ImageView
    val titleView: TextView
    val searchButton: SearchOrbView
    val filterButton: SearchOrbView

    /**
     * Inflating with this view as root adds the layout's children directly here, and each
     * looked-up id must exist in that layout for the non-null fields below.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_filter_title_content, this)

        badgeView = findViewById(R.id.titleBadge)
        titleView = findViewById(R.id.titleText)
        searchButton = findViewById(R.id.titleOrb)
        filterButton = findViewById(R.id.filterOrb)

        // Let children draw outside this view's padding and bounds.
        clipToPadding = false
        clipChildren = false
    }

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return titleViewAdapter
    }

    /**
     * Only left and right moves consult the focused view's nextFocusLeftId or nextFocusRightId,
     * looked up inside this view. Example: a view whose nextFocusRightId names a focusable sibling
     * goes straight to it. If no id is set, the id is not found here, or the target can't take
     * focus, the default search runs instead.
     */
    override fun focusSearch(focused: View, direction: Int): View {
        val nextFocusId: Int
        var result: View? = null
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            nextFocusId = if (direction == View.FOCUS_LEFT) {
                focused.nextFocusLeftId
            } else if (direction == View.FOCUS_RIGHT) {
                focused.nextFocusRightId
            } else {
                View.NO_ID
            }

            if (nextFocusId != View.NO_ID) {
                result = findViewById(nextFocusId)
            }
        }
        if (result == null || !result.isFocusable) {
            result = super.focusSearch(focused, direction)
        }
        // When even the default search finds nothing, focus stays on the current view.
        return result ?: focused
    }

    /**
     * The filter orb is always tried first; normal descendant search runs only if it refuses
     * focus, for example while INVISIBLE.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return filterAffordanceView.requestFocus() ||
                super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    /**
     * Both orbs share the one SEARCH_VIEW_VISIBLE flag but each also needs its own listener.
     * Example: FULL_VIEW_VISIBLE with only a filter listener gives search INVISIBLE and filter
     * VISIBLE. INVISIBLE, not GONE, keeps their space in the layout.
     */
    private fun updateSearchOrbViewVisibility() {
        val showSearchAffordance = (flags
                and TitleViewAdapter.SEARCH_VIEW_VISIBLE) == TitleViewAdapter.SEARCH_VIEW_VISIBLE
        val searchVis: Int = if (hasSearchClickListener && showSearchAffordance) View.VISIBLE else View.INVISIBLE
        val filterVis: Int = if (hasFilterClickListener && showSearchAffordance) View.VISIBLE else View.INVISIBLE
        searchButton.visibility = searchVis
        filterButton.visibility = filterVis
    }

    /**
     * Badge visibility is re-run, so the text shows only while no badge drawable is set.
     */
    fun setTitle(titleText: CharSequence?) {
        titleView.text = titleText
        updateBadgeVisibility()
    }

    val titleText: CharSequence
        get() = titleView.text

    fun setBadgeDrawable(drawable: Drawable?) {
        badgeView.setImageDrawable(drawable)
        updateBadgeVisibility()
    }

    val badgeDrawable: Drawable?
        get() = badgeView.drawable

    val searchAffordanceView: View
        get() = searchButton

    val filterAffordanceView: View
        get() = filterButton

    fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
        searchButton.orbColors = colors
    }

    fun setFilterAffordanceColors(colors: SearchOrbView.Colors?) {
        filterButton.orbColors = colors
    }

    val searchAffordanceColors: SearchOrbView.Colors
        get() = searchButton.orbColors

    val filterAffordanceColors: SearchOrbView.Colors
        get() = filterButton.orbColors

    /**
     * An orb animates only while it has focus; an unfocused orb gets false even when enable is
     * true.
     */
    fun enableAnimation(enable: Boolean) {
        searchButton.enableOrbColorAnimation(enable && searchButton.hasFocus())
        filterButton.enableOrbColorAnimation(enable && filterButton.hasFocus())
    }

    /**
     * The flags are stored first so the orb update below reads the new value. Example:
     * SEARCH_VIEW_VISIBLE alone hides both badge and title, and shows each orb that has a
     * listener.
     */
    fun updateComponentsVisibility(flags: Int) {
        this.flags = flags
        if (flags and TitleViewAdapter.BRANDING_VIEW_VISIBLE == TitleViewAdapter.BRANDING_VIEW_VISIBLE) {
            updateBadgeVisibility()
        } else {
            badgeView.visibility = View.GONE
            titleView.visibility = View.GONE
        }

        updateSearchOrbViewVisibility()
    }

    /**
     * Shows title or badge depending on which is available.
     */
    private fun updateBadgeVisibility() {
        // The badge wins: with both a drawable and title text set, only the badge is visible.
        if (badgeView.drawable != null) {
            badgeView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        } else {
            badgeView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }
    }

    /**
     * The filter members carry no override, so they are additions beyond TitleViewAdapter and
     * callers must hold this concrete type to reach them.
     */
    class FilterTitleViewAdapter(val filterTitleView: FilterTitleView) : TitleViewAdapter() {
        override fun getSearchAffordanceView(): View {
            return filterTitleView.searchAffordanceView
        }

        val filterAffordanceView: View
            get() = filterTitleView.filterAffordanceView

        override fun getSearchAffordanceColors(): SearchOrbView.Colors {
            return filterTitleView.searchAffordanceColors
        }

        val filterAffordanceColors: SearchOrbView.Colors
            get() = filterTitleView.filterAffordanceColors

        override fun getTitle(): CharSequence {
            return filterTitleView.titleText
        }

        override fun setSearchAffordanceColors(
            colors: SearchOrbView.Colors?
        ) {
            filterTitleView.setSearchAffordanceColors(colors)
        }

        fun setFilterAffordanceColors(colors: SearchOrbView.Colors?) {
            filterTitleView.setFilterAffordanceColors(colors)
        }

        override fun setTitle(titleText: CharSequence?) {
            filterTitleView.setTitle(titleText)
        }

        override fun setBadgeDrawable(drawable: Drawable?) {
            filterTitleView.setBadgeDrawable(drawable)
        }

        override fun getBadgeDrawable(): Drawable? {
            return filterTitleView.badgeDrawable
        }

        fun setOnFilterClickedListener(listener: View.OnClickListener?) {
            // Goes through the view's property setter, which attaches the listener to the filter
            // orb and records it for visibility.
            filterTitleView.onFilterClickedListener = listener
        }

        override fun setOnSearchClickedListener(listener: View.OnClickListener?) {
            filterTitleView.onSearchClickedListener = listener
        }

        override fun setAnimationEnabled(enable: Boolean) {
            filterTitleView.enableAnimation(enable)
        }

        override fun updateComponentsVisibility(flags: Int) {
            filterTitleView.updateComponentsVisibility(flags)
        }
    }
}
