/*
 * A RecyclerView view holder for one event row in a single-channel guide. bind fills the title,
 * description and start time, and stores the poster and live flag for later. Focus changes on the
 * root then animate the row between a compact look and an expanded one. A single AnimatorSet runs
 * eight animators together, and most of them start from the view's current value, so a reversal
 * partway through continues from where the view is. The poster is loaded only when the fade
 * animation starts on focus, using the value bind stored, so bind must run before focus arrives.
 */
package tv.gardalix.androidtv.features.onechannelguide.event

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import lv.shortcut.util.dpToPx
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ItemChannelGuideEventBinding

class GuideDateEventViewHolder(val binding: ItemChannelGuideEventBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Cached once because the color lookups and the poster corner radius below need a Context.
     */
    private val context: Context = itemView.context

    /**
     * Collapsed and expanded row heights in pixels; getEventHeightAnimator moves between these
     * two.
     */
    private val eventHeight = itemView.resources.getDimensionPixelSize(R.dimen.one_channel_guide_event_height)
    private val eventHeightSelected = itemView.resources.getDimensionPixelSize(R.dimen.one_channel_guide_event_height_selected)
    /**
     * Title sizes in pixels (unfocused, focused), applied with COMPLEX_UNIT_PX so they are not
     * scaled a second time.
     */
    private val textSizeSubtitle1 = itemView.resources.getDimension(R.dimen.text_size_17)
    private val textSizeHeadline6 = itemView.resources.getDimension(R.dimen.text_size_medium)
    /**
     * Start margin the card is given when animateLayoutOnDateFocus(true) runs.
     */
    private val cardMarginStart = itemView.resources.getDimensionPixelSize(R.dimen.one_channel_guide_time_width)
    /**
     * Spacer width while the row is unfocused; it shrinks to 0 on focus.
     */
    private val startSpacerWidth = itemView.resources.getDimensionPixelSize(R.dimen.one_channel_guide_time_margin_start)
    private val titleTextColor = ContextCompat.getColor(context, R.color.one_channel_guide_item_text)
    private val titleTextSelectedColor = ContextCompat.getColor(context, R.color.one_channel_guide_item_text_focused)
    private val eventBgColor = ContextCompat.getColor(context, R.color.one_channel_guide_item_background)
    private val eventBgSelectedColor = ContextCompat.getColor(context, R.color.one_channel_guide_item_background_focused)
    /**
     * Poster size in pixels, used both as the expanded layout size and as the image load override.
     */
    private val posterWidth = itemView.resources.getDimension(R.dimen.one_channel_guide_event_poster_width).toInt()
    private val posterHeight = itemView.resources.getDimension(R.dimen.one_channel_guide_event_poster_height).toInt()

    /**
     * Written by bind and read later by loadPoster and the fade animator, which run on focus
     * changes rather than at bind time.
     */
    private var poster: ImageUrl? = null
    private var isLive = false

    /**
     * Invoked only when the row gains focus, right after the animation has been started.
     */
    var onItemSelected: (() -> Unit)? = null

    init {
        // Every focus change, gained or lost, starts a new animation toward the matching state.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            animateFocusChange(hasFocus)

            if (hasFocus) onItemSelected?.invoke()
        }

        // Set once here because the badge text does not depend on the bound item.
        binding.liveBadge.text = context.getStringWithAppLocale(R.string.tv_telecast_live)
    }

    fun bind(item: GuideDateEvent) {
        binding.title.text = item.title
        binding.description.text = item.description
        binding.startTime.text = item.eventStartTime

        // At bind time the badge is shown only for a live event in a row that already has focus;
        // otherwise the fade animator reveals it on the next focus gain.
        val isViewVisible = item.isLive && binding.root.hasFocus()
        binding.liveBadge.visibility = if (isViewVisible) View.VISIBLE else View.GONE

        // Only stored here; loading waits until the row gains focus.
        poster = item.poster
        isLive = item.isLive
    }

    internal fun loadPoster() {
        // Returns without loading when bind gave no poster.
        val poster =  this.poster ?: return

        // Skips loading once the view's Activity is destroyed; a context that is not an Activity
        // passes this check.
        if ((binding.poster.context as? Activity)?.isDestroyed == true) return

        // Loads at the fixed poster size with a placeholder, 3dp rounded corners and the EXCLUDE
        // resize mode.
        ImageLoader.load(binding.poster, poster) {
            placeholder(R.drawable.placeholder_tv_horizontal_large)
            override(posterWidth, posterHeight)
            cornerRadius(context.dpToPx(3F))
            resizeMode(ImageUrl.ResizeMode.EXCLUDE)
        }
    }

    /**
     * Default 250 ms; all eight animators share this duration and a decelerate interpolator of
     * factor 2.
     */
    private fun animateFocusChange(hasFocus: Boolean, duration: Long = 250L) {
        AnimatorSet().apply {
            playTogether(
                getEventHeightAnimator(hasFocus),
                getStartSpacerAnimator(hasFocus),
                getTitleTextSizeAnimator(hasFocus),
                getTitleTextColorAnimator(hasFocus),
                getCardViewBgColorAnimator(hasFocus),
                getVisibilityAnimator(hasFocus),
                getPosterWidthAnimator(hasFocus),
                getPosterHeightAnimator(hasFocus)
            )
            this.duration = duration
            interpolator = DecelerateInterpolator(2F)

            start()
        }

        // The line limit switches at once rather than animating, letting an expanded title wrap to
        // two lines.
        binding.title.maxLines = if (hasFocus) 2 else 1
    }

    /**
     * Starts from the measured height, not a stored dimension, so a reversal partway through does
     * not jump.
     */
    private fun getEventHeightAnimator(hasFocus: Boolean) =
        ValueAnimator.ofInt(
            binding.root.height,
            if (hasFocus) eventHeightSelected else eventHeight
        ).apply {
            addUpdateListener {
                binding.root.updateLayoutParams {
                    height = animatedValue as Int
                }
            }
        }

    /**
     * Uses fixed endpoints rather than the current width: on focus it runs from startSpacerWidth
     * to 0, and on blur from 0 to startSpacerWidth.
     */
    private fun getStartSpacerAnimator(hasFocus: Boolean) =
        ValueAnimator.ofInt(
            if (hasFocus) startSpacerWidth else 0,
            if (hasFocus.not()) startSpacerWidth else 0
        ).apply {
            addUpdateListener {
                binding.startSpacer.updateLayoutParams {
                    width = animatedValue as Int
                }
            }
            addListener(object : Animator.AnimatorListener {
                // The start time's weight flips when the animation starts, not gradually.
                override fun onAnimationStart(animation: Animator) {
                    binding.startTime.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

    /**
     * textSize is in pixels, matching the COMPLEX_UNIT_PX unit used in the update listener.
     */
    private fun getTitleTextSizeAnimator(hasFocus: Boolean) =
        ValueAnimator.ofFloat(
            binding.title.textSize,
            if (hasFocus) textSizeHeadline6 else textSizeSubtitle1
        ).apply {
            addUpdateListener {
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.title.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

    private fun getTitleTextColorAnimator(hasFocus: Boolean) =
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            binding.title.currentTextColor,
            if (hasFocus) titleTextSelectedColor else titleTextColor
        ).apply {
            // The same interpolated color goes to both the title and the start time, so the two
            // stay matched on every frame.
            addUpdateListener {
                (animatedValue as Int).also {
                    binding.title.setTextColor(it)
                    binding.startTime.setTextColor(it)
                }
            }
        }

    private fun getCardViewBgColorAnimator(hasFocus: Boolean) =
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            binding.cardView.cardBackgroundColor.defaultColor,
            if (hasFocus) eventBgSelectedColor else eventBgColor
        ).apply {
            addUpdateListener {
                // The start value is the defaultColor of the card's current ColorStateList.
                binding.cardView.setCardBackgroundColor(animatedValue as Int)
            }
        }

    private fun getVisibilityAnimator(hasFocus: Boolean) =
        ValueAnimator.ofFloat(binding.liveBadge.alpha, if (hasFocus) 1F else 0F).apply {
            addUpdateListener {
                val alpha = animatedValue as Float

                // Non-live events keep the badge gone on every frame, whatever the alpha.
                if (isLive) {
                    binding.liveBadge.visibility = View.VISIBLE
                    binding.liveBadge.alpha = alpha
                } else {
                    binding.liveBadge.visibility = View.GONE
                }

                binding.description.alpha = alpha
                binding.poster.alpha = alpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The poster load begins as the fade-in starts, so the image appears while the
                    // poster grows from 0.
                    if (hasFocus) {
                        loadPoster()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}

                // Animator also calls onAnimationEnd after a cancel, so the badge leaves the
                // layout whenever a blur fade stops.
                override fun onAnimationEnd(animation: Animator) {
                    if (hasFocus.not()) {
                        binding.liveBadge.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

    private fun getPosterWidthAnimator(hasFocus: Boolean) =
        ValueAnimator.ofInt(binding.poster.width, if (hasFocus) posterWidth else 0).apply {
            addUpdateListener {
                binding.poster.updateLayoutParams {
                    width = animatedValue as Int
                }
            }
        }

    private fun getPosterHeightAnimator(hasFocus: Boolean) =
        ValueAnimator.ofInt(binding.poster.height, if (hasFocus) posterHeight else 0).apply {
            addUpdateListener {
                binding.poster.updateLayoutParams {
                    height = animatedValue as Int
                }
            }
        }

    /**
     * Example: with a cardMarginStart of 80 px and a current margin of 0, isFocused true animates
     * the margin from 0 to 80, and false animates it back to 0. This animation is started
     * separately from the focus AnimatorSet.
     */
    fun animateLayoutOnDateFocus(isFocused: Boolean, duration: Long = 250L) {
        val to = if (isFocused) cardMarginStart else 0
        // Current start margin, or 0 when the card has no margin layout params
        val from = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0

        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                // The cast requires the card to sit in a RelativeLayout. Reassigning layoutParams
                // makes each frame's margin take effect in layout.
                val lp = binding.cardView.layoutParams as RelativeLayout.LayoutParams
                lp.marginStart = animatedValue as Int
                binding.cardView.layoutParams = lp
            }
            this.duration = duration
            start()
        }
    }
}
