/*
 * A program-guide cell that shows one table entry's title and time range at the entry's pixel
 * width, and picks its background and text colors by whether the entry counts as past.
 * onFinishInflate must run before setValues, because it binds the two text views and loads the
 * dimensions shared by all cells. Clicks pass the stored entry's channel and event to the callback
 * given in setValues. A focus change starts a FocusRunnable that refreshes background and colors
 * and keeps reposting itself while a handler exists, until clearValues removes it.
 * updateVisibleArea shifts the text padding so the title stays inside the parent's visible bounds.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.util.DateUtil

import tv.gardalix.androidtv.R

class ProgramItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    var tableEntry: ProgramManager.TableEntry? = null
        private set
    private lateinit var mTitleView: TextView
    private lateinit var mTimeView: TextView
    private var mBackgroundDrawable: Drawable? = null
    private var mBackgroundFocusedDrawable: Drawable? = null
    private var mBackgroundPastDrawable: Drawable? = null
    private var mTextWidth = 0
    /**
     * True only while layoutVisibleArea changes padding; during that time requestLayout marks just
     * this view instead of asking the parent to lay out again.
     */
    private var mPreventParentRelayout = false
    private val compositeDisposables = CompositeDisposable()

    /**
     * The entry is read from the clicked view rather than from this; nothing happens without an
     * entry, and a null channel makes the non-null assertion throw.
     */
    private val onClicked = OnClickListener { view ->
        var event: Event? = null
        var channel: Channel
        val item = view as? ProgramItemView
        val entry = item?.tableEntry
        if (entry != null) {
            event = entry.mEvent
            channel = entry.mChannel!!
            onClick?.invoke(channel, event)
        }
    }

    private var onClick: ((Channel, Event?) -> Unit)? = null

    init {
        setOnClickListener(onClicked)
        onFocusChangeListener = ON_FOCUS_CHANGED
        initDrawables(context)
    }

    /**
     * A single instance per view, so clearValues can remove its pending posts by identity.
     */
    private val mUpdateFocus = FocusRunnable()

    private inner class FocusRunnable : Runnable {
        // Holds the last state passed to run(hasFocus); the self-reposted run() reuses it.
        private var mHasFocus = true
        fun run(hasFocus: Boolean) {
            mHasFocus = hasFocus
            run()
        }

        override fun run() {
            if (handler != null) {
                // The next run is scheduled for the time DateUtil.ceilTime derives from the
                // current uptime and the one-second step; with no handler (view not attached) the
                // loop stops.
                handler.postAtTime(this, DateUtil.ceilTime(SystemClock.uptimeMillis(), FOCUS_UPDATE_FREQUENCY))
            }
            val entry = tableEntry
            if (entry == null) {
                setItemBackground(null, mHasFocus)
                setTextColor(null)
                return
            }
            setItemBackground(entry, mHasFocus)
            setTextColor(entry)
        }
    }

    private fun initDrawables(context: Context) {
        mBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.program_guide_table_item_background)
        mBackgroundFocusedDrawable =
            ContextCompat.getDrawable(context, R.drawable.program_guide_table_item_background_focused)
        mBackgroundPastDrawable = ContextCompat.getDrawable(context, R.drawable.program_guide_table_item_background_past)
    }

    /**
     * A zero threshold marks the shared dimensions as not yet loaded; once loaded, later cells
     * skip the resource lookups.
     */
    private fun initIfNeeded() {
        if (sVisibleThreshold != 0) {
            return
        }
        val res = context.resources
        sVisibleThreshold = res.getDimensionPixelOffset(R.dimen.program_guide_table_item_visible_threshold)
        sItemPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_item_padding)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initIfNeeded()
        mTitleView = findViewById(R.id.program_guide_table_item_title)
        mTimeView = findViewById(R.id.program_guide_table_item_time)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposables.clear()
    }

    /**
     * Sets all three widths to entry.width, leaves both texts empty when that width is below the
     * threshold, shows gapTitle for gap entries and the localized fallback for an empty title, and
     * shows a time range only for real events.
     */
    fun setValues(entry: ProgramManager.TableEntry, fromUtcMillis: Long, toUtcMillis: Long, gapTitle: String?,
                  onClick: (Channel, Event?) -> Unit) {
        this.onClick = onClick
        tableEntry = entry
        var layoutParams = layoutParams
        layoutParams.width = entry.width
        setLayoutParams(layoutParams)
        layoutParams = mTitleView.layoutParams
        layoutParams.width = entry.width
        mTitleView.layoutParams = layoutParams
        layoutParams = mTimeView.layoutParams
        layoutParams.width = entry.width
        mTimeView.layoutParams = layoutParams
        val event = entry.mEvent
        // titleOriginal is used only when title is null; an empty title stays empty and gets the
        // fallback below.
        val title = event?.title ?: event?.titleOriginal
        if (entry.width < sVisibleThreshold) {
            mTitleView.text = null
            mTimeView.text = null
        } else {
            val shownTitle = if (entry.isGap) gapTitle else title
            mTitleView.text = if (TextUtils.isEmpty(shownTitle)) context.getStringWithAppLocale(R.string.tv_empty_telecast_title) else shownTitle
            if (entry.mEvent != null) {
                mTimeView.text = DateUtil.toDefaultTimeFormat(entry.mEntryStartUtcMillis) +
                        " - " +
                        DateUtil.toDefaultTimeFormat(entry.mEntryEndUtcMillis)
            } else {
                mTimeView.text = null
            }
        }
        setItemBackground(entry, hasFocus())
        setTextColor(entry)

        // Measure the views so that updateVisibleArea can use the current text width.
        measure(0, 0)
        mTitleView.measure(0, 0)
        mTimeView.measure(0, 0)
        // Width available for the title text, without its padding.
        mTextWidth = (mTitleView.measuredWidth
                - mTitleView.paddingStart
                - mTitleView.paddingEnd)
    }

    /**
     * Focus always wins. An entry with an event gets the past drawable only when it is neither
     * LIVE nor FUTURE nor restartable; an entry without an event is past once its end time is
     * before the wall clock.
     */
    private fun setItemBackground(entry: ProgramManager.TableEntry?, hasFocus: Boolean) {
        if (hasFocus) {
            background = mBackgroundFocusedDrawable
        } else if (entry == null) {
            background = mBackgroundDrawable
        } else {
            val event = entry.mEvent
            background = if (event != null) {
                if (event.eventState == Event.Status.LIVE ||
                    event.eventState == Event.Status.FUTURE ||
                    event.isRestartable ||
                    (entry.mChannel != null && event.isRestartable)
                ) {
                    mBackgroundDrawable
                } else {
                    mBackgroundPastDrawable
                }
            } else {
                if (entry.mEntryEndUtcMillis < System.currentTimeMillis()) {
                    mBackgroundPastDrawable
                } else {
                    mBackgroundDrawable
                }
            }
        }
    }

    private fun setTextColor(entry: ProgramManager.TableEntry?) {
        var programTimeTextColor = R.color.program_guide_table_item_program_time_text_color
        var programTitleTextColor = R.color.program_guide_table_item_program_title_text_color
        if (entry != null) {
            val event = entry.mEvent
            // Uses the same rule as setItemBackground, so the text colors and the background agree
            // on what is past.
            val isEventInPast: Boolean = if (event == null) entry.mEntryEndUtcMillis < System.currentTimeMillis() else event.eventState != Event.Status.LIVE && event.eventState != Event.Status.FUTURE && !event.isRestartable && !(entry.mChannel != null && event.isRestartable)

            if (isEventInPast) {
                programTimeTextColor = R.color.program_guide_table_item_program_time_text_color_past
                programTitleTextColor = R.color.program_guide_table_item_program_title_text_color_past
            }
        }
        mTitleView.setTextColor(ContextCompat.getColor(context, programTitleTextColor))
        mTimeView.setTextColor(ContextCompat.getColor(context, programTimeTextColor))
    }

    /**
     * Positive offsets count the pixels of this item hidden beyond the parent's edges, e.g.
     * parent.left 100 and left 40 give 60 hidden at the start; in RTL the start and end sides
     * swap.
     */
    fun updateVisibleArea() {
        val parent = parent as View
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            layoutVisibleArea(parent.left - left, right - parent.right)
        } else {
            layoutVisibleArea(right - parent.right, parent.left - left)
        }
    }

    /**
     * Example: width 300, text width 100 and padding 10 give minWidth 120. A start offset of 250
     * leaves only 50 px, so start becomes 180, and the padding of 190 keeps 120 px of title
     * visible.
     */
    private fun layoutVisibleArea(startOffset: Int, endOffset: Int) {
        val itemWidth = tableEntry!!.width
        var start = 0.coerceAtLeast(startOffset)
        var end = 0.coerceAtLeast(endOffset)

        // Update padding to make title visible.
        val minWidth = itemWidth.coerceAtMost(mTextWidth + 2 * sItemPadding)
        if (start > 0 && itemWidth - start < minWidth) {
            start = (0.coerceAtLeast(itemWidth - minWidth))
        }
        if (end > 0 && itemWidth - end < minWidth) {
            end = (0.coerceAtLeast(itemWidth - minWidth))
        }
        // Returning when the padding is unchanged avoids a needless layout pass on every call.
        if (start + sItemPadding == mTitleView.paddingStart && end + sItemPadding == mTitleView.paddingEnd) {
            return
        }
        // Padding change triggers relayout, which calls measure() and layout().
        // However, visible area should not be changed.
        mPreventParentRelayout = true
        mTitleView.setPaddingRelative(sItemPadding + start, 0, sItemPadding + end, 0)
        mTimeView.setPaddingRelative(sItemPadding + start, 0, sItemPadding + end, 0)
        mPreventParentRelayout = false
    }

    /**
     * Stops the focus refresh loop and drops the entry; the click callback and the current
     * background stay as they are.
     */
    fun clearValues() {
        if (handler != null) {
            handler.removeCallbacks(mUpdateFocus)
        }
        tag = null
        tableEntry = null
    }

    /**
     * Unless the flag is set, the request is passed on to the parent as usual.
     */
    override fun requestLayout() {
        if (mPreventParentRelayout) {
            forceLayout()
        } else {
            super.requestLayout()
        }
    }

    companion object {
        /**
         * One-second step for the focus refresh loop.
         */
        private val FOCUS_UPDATE_FREQUENCY = TimeUnit.SECONDS.toMillis(1)
        /**
         * These are shared by all cells and filled in once by initIfNeeded.
         */
        private var sVisibleThreshold = 0
        private var sItemPadding = 0
        /**
         * A single listener for all cells; it forwards the new focus state to the focused view's
         * own runnable.
         */
        private val ON_FOCUS_CHANGED = OnFocusChangeListener { v, hasFocus ->
            (v as ProgramItemView).mUpdateFocus.run(hasFocus)
        }
    }
}
