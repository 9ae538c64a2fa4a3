package tv.gardalix.androidtv.features.onechannelguide.date

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ItemChannelGuideDateBinding
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideActivity
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEvent
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEventAdapter
import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEventViewHolder

/**
 * Binds one date column of the guide: a date header plus exactly one of three bodies (loader,
 * empty message or the events list), and animates the header when the column gains or loses focus.
 * The events lists of all columns share the passed RecycledViewPool, so event item views can be
 * reused across columns.
 */
class GuideDateViewHolder(
    private val binding: ItemChannelGuideDateBinding,
    recycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.root) {
    private val context = itemView.context

    /**
     * The two header sizes are in pixels and are used as the end values of the label's text size
     * animation: the larger one when focused, the smaller one when not.
     */
    private val textSizeHeadline3 =
        context.resources.getDimension(R.dimen.text_size_xxxlarge)
    private val textSizeHeadline5 =
        context.resources.getDimension(R.dimen.text_size_large)

    private val dayTextColor =
        ContextCompat.getColor(context, R.color.one_channel_guide_item_text)
    private val dayTextSelectedColor =
        ContextCompat.getColor(context, R.color.one_channel_guide_item_text_focused)

    var onItemClicked: ((GuideDateEvent) -> Unit)? = null
    /**
     * Called only after the events adapter has committed a submitted list, with the date that was
     * submitted.
     */
    var onListSubmitted: ((GuideDate) -> Unit)? = null

    init {
        binding.events.setRecycledViewPool(recycledViewPool)
        binding.events.setNumColumns(1)
        binding.events.scrollDuration = 250
        // A duration of 0 snaps the header to match the current focus without a visible animation.
        // No events adapter is attached yet, so the focus pass over the events list ends early.
        animateOnFocusChange(binding.root.hasFocus(), 0)
        updatePaddingAndColumnWidth()
    }

    fun scrollToEvent(idx: Int) {
        binding.events.setSelectedPositionSmooth(idx)
    }

    /**
     * The date and label texts are set for every state. The state branch then decides which body
     * is shown.
     */
    fun bind(date: GuideDate, adapter: GuideDateEventAdapter) {
        binding.date.text = date.date
        binding.dateLabel.text = date.dateLabel
        when (date) {
            is GuideDate.Loading -> bindLoading()
            is GuideDate.Empty -> bindEmpty(date)
            is GuideDate.Content -> bindContent(date, adapter)
        }
    }

    /**
     * Each bind method shows and makes focusable only one body and hides the others, so focus can
     * land only on the visible one.
     */
    private fun bindLoading() = with(binding) {
        loader.visibility = View.VISIBLE
        loader.isFocusable = true
        events.visibility = View.GONE
        emptyLabel.visibility = View.GONE
        emptyLabel.isFocusable = false
    }

    private fun bindEmpty(date: GuideDate.Empty) = with(binding) {
        emptyLabel.visibility = View.VISIBLE
        emptyLabel.isFocusable = true
        loader.visibility = View.GONE
        loader.isFocusable = false
        events.visibility = View.GONE
        emptyLabel.text = date.message
    }

    private fun bindContent(date: GuideDate.Content, adapter: GuideDateEventAdapter) = with(binding) {
        events.visibility = View.VISIBLE
        loader.visibility = View.GONE
        loader.isFocusable = false
        emptyLabel.visibility = View.GONE
        emptyLabel.isFocusable = false
        updateRow(date, adapter)
    }

    private fun updateRow(date: GuideDate.Content, adapter: GuideDateEventAdapter) {
        // The adapter is attached or swapped inside the commit callback, so the list already holds
        // the new events when the RecyclerView sees it. If the attached adapter has the same
        // dayStart, it is kept as is.
        adapter.submitList(date.events) {
            val currentAdapter = binding.events.adapter as? GuideDateEventAdapter
            if (currentAdapter == null) {
                binding.events.adapter = adapter
            } else if (currentAdapter.dayStart != date.dayStart) {
                // Passing false keeps the existing views instead of removing and recycling them
                // before the new adapter binds.
                binding.events.swapAdapter(adapter, false)
            }
            onListSubmitted?.invoke(date)
        }
    }

    /**
     * The context must be an Activity, otherwise the cast throws. For example, a width of 1920 px
     * gives 1920 − 614 (614.4 truncated) = 1306 px per column.
     */
    private fun updatePaddingAndColumnWidth() {
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // Each date column takes 68% of the screen width
        val itemWidth = metrics.widthPixels - (metrics.widthPixels * 0.32).toInt()

        binding.root.updateLayoutParams {
            width = itemWidth
        }
    }

    /**
     * The four header animators run together with one duration and the shared scroll interpolator,
     * and each starts from its view's current value. Focus is then passed to the events adapter
     * and to the event holders that are currently bound.
     */
    fun animateOnFocusChange(hasFocus: Boolean, duration: Long = 250) {
        AnimatorSet().apply {
            playTogether(
                getDayHorizontalPosition(hasFocus),
                getDayTextSizeAnimator(hasFocus),
                getDayTextColorAnimator(hasFocus),
                getVisibilityAnimator(hasFocus)
            )
            setDuration(duration)
            interpolator = ChannelGuideActivity.scrollInterpolator
        }.start()

        // Returns while no events adapter is attached, for example during init or in the loading
        // and empty states.
        if (binding.events.adapter !is GuideDateEventAdapter) return
        (binding.events.adapter as GuideDateEventAdapter).isFocused = hasFocus
        (0..binding.events.adapter!!.itemCount).forEach {
            // Positions that have no laid-out holder, such as offscreen ones, return null and are
            // skipped.
            val holder = binding.events.findViewHolderForAdapterPosition(it) ?: return@forEach
            (holder as? GuideDateEventViewHolder)?.animateLayoutOnDateFocus(hasFocus, duration)
        }
    }

    private fun getDayHorizontalPosition(hasFocus: Boolean): ObjectAnimator {
        // When unfocused, the label moves left by the time-column width; when focused, it returns
        // to 0.
        val transitionX = if (hasFocus) {
            0f
        } else {
            -binding.root.resources.getDimensionPixelSize(R.dimen.one_channel_guide_time_width).toFloat()
        }
        return ObjectAnimator.ofFloat(binding.dateLabel, "translationX", transitionX)
    }

    private fun getDayTextSizeAnimator(hasFocus: Boolean): ValueAnimator {
        return ValueAnimator.ofFloat(binding.dateLabel.textSize, if (hasFocus) textSizeHeadline3 else textSizeHeadline5).apply {
            // getDimension gives pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it twice.
            addUpdateListener { binding.dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.animatedValue as Float)
            }
        }
    }

    private fun getDayTextColorAnimator(hasFocus: Boolean): ValueAnimator {
        // ArgbEvaluator blends each colour channel between the current and target colours, instead
        // of interpolating the packed int.
        return ValueAnimator.ofObject(ArgbEvaluator(), binding.dateLabel.currentTextColor, if (hasFocus) dayTextSelectedColor else dayTextColor).apply {
            addUpdateListener { binding.dateLabel.setTextColor(it.animatedValue as Int)
            }
        }
    }

    private fun getVisibilityAnimator(hasFocus: Boolean): ValueAnimator {
        // The date text fades out when the column loses focus and fades in when it gains focus.
        return ValueAnimator.ofFloat(binding.date.alpha, if (hasFocus) 1f else 0f).apply {
            addUpdateListener { binding.date.alpha = it.animatedValue as Float }
        }
    }
}
