/*
 * Card for one channel event in a Leanback row, showing a logo, a poster, a title, start and end
 * times, a live progress bar and a future badge. The card makes no decisions of its own, because
 * callers drive it through setters. setProgress sets how far the event has run, the show and hide
 * pairs switch between layouts, and setFutureBadgeVisibility marks upcoming events. Callers load
 * images into logoView and posterView.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.leanback.widget.BaseCardView
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ViewChannelEventItemBinding

class ChannelEventItemCardView(context: Context) : BaseCardView(context) {

    private val binding = ViewChannelEventItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true

        // The progress is a percentage, and this max of 100 matches the clamp in setProgress.
        binding.liveProgressBar.max = 100
        binding.liveProgressBar.progress = 0

        // The badge text is set once here and is the same for every event.
        binding.futureBadge.text = context.getStringWithAppLocale(R.string.epg_future_event_badge)
    }

    val logoView: ImageView get() = binding.logo
    val posterView: ImageView get() = binding.poster

    fun setMainImageDimensions(width: Int, height: Int) {
        val lp = binding.poster.layoutParams
        lp.width = width
        lp.height = height
        binding.poster.layoutParams = lp
    }

    fun setTitleText(text: String) {
        binding.title.text = text
    }


    fun setStartTimeText(text: String) {
        binding.startTime.text = text
    }

    fun setEndTimeText(text: String) {
        binding.endTime.text = text
    }


    fun setProgress(progress: Int) {
        // Values outside 0..100 are clamped, so 130 shows a full bar and -5 shows an empty one.
        binding.liveProgressBar.progress = progress.coerceIn(0, 100)
    }


    fun showProgressAndEndTime() {
        binding.endTime.visibility = VISIBLE
        binding.liveProgressBar.visibility = VISIBLE
    }

    fun hideProgressAndEndTime() {
        // GONE removes both views from the layout, so they take up no space.
        binding.endTime.visibility = GONE
        binding.liveProgressBar.visibility = GONE
    }

    fun showStartTimeText() {
        binding.startTime.visibility = VISIBLE
    }

    fun hideStartTimeText() {
        // INVISIBLE, unlike the GONE used for the end time, keeps the start time's space reserved
        // in the layout.
        binding.startTime.visibility = INVISIBLE
    }


    fun setFutureBadgeVisibility(visible: Boolean) {
        binding.futureBadge.visibility = if (visible) VISIBLE else GONE
    }
}
