/*
 * Shows a popup that cannot take focus, with a title, a message and a countdown progress bar in
 * the top-end corner of the window that holds a given view. The constructor inflates the layout
 * and sets up enter and exit slide transitions from the end edge. show fills in the texts, places
 * the popup and then starts a progress animation that runs for NOTIFICATION_LENGTH_MILLIS.
 */
package tv.gardalix.androidtv.ui

import android.animation.ValueAnimator
import android.content.Context
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.FragmentNotificationBinding

class TetPlusNotification(context: Context) : PopupWindow(context) {

    /**
     * Vertical offset in pixels from the top edge, read once from the dimension resources when the
     * popup is built.
     */
    private val marginTop: Int =
        context.resources.getDimensionPixelSize(R.dimen.padding_size_xxlarge)
    val binding = FragmentNotificationBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // Because the popup is not focusable, D-pad key events keep going to the screen underneath
        // instead of to the popup.
        isFocusable = false
        setBackgroundDrawable(null)
        elevation = 0f
        // With clipping turned off, the window is not forced to stay inside the screen bounds.
        isClippingEnabled = false

        val enter = Slide(Gravity.END)
            .setDuration(ANIMATION_LENGTH_MILLIS)
            .setInterpolator(DecelerateInterpolator(2f))
        val exit = Slide(Gravity.END)
            .setDuration(ANIMATION_LENGTH_MILLIS)
            .setInterpolator(AccelerateInterpolator(2f))

        enterTransition = enter
        exitTransition = exit
    }

    fun show(root: View, title: String, message: String) {
        binding.title.text = title
        binding.message.text = message
        // The y offset is marginTop, so the popup sits that many pixels below the top edge, flush
        // against the end edge.
        showAtLocation(root, Gravity.TOP or Gravity.END, 0, marginTop)
        startProgressAnimation()
    }

    private fun startProgressAnimation() {
        // Counts down from 1000 to 0 over 5000 ms, which is about 200 units per second.
        val animator = ValueAnimator.ofInt(1000, 0)
        animator.duration = NOTIFICATION_LENGTH_MILLIS
        animator.addUpdateListener { animation ->
            binding.progressBar.progress = animation.animatedValue as Int
        }
        animator.start()
    }

    companion object {
        private const val ANIMATION_LENGTH_MILLIS = 400L
        const val NOTIFICATION_LENGTH_MILLIS = 5000L
    }
}
