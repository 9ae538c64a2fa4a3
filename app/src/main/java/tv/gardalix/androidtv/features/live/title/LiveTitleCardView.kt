package tv.gardalix.androidtv.features.live.title

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.CardViewLiveTitleBinding

/**
 * Shows a LiveTitle: a NORMAL cell is as high as its text, a LARGE one as high as a channel card.
 */
class LiveTitleCardView(context: Context) : FrameLayout(context) {

    enum class Size {
        NORMAL,
        LARGE,
    }

    private val binding = CardViewLiveTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    fun setSize(size: Size) {
        binding.titleRoot.layoutParams = binding.titleRoot.layoutParams.apply {
            height = when (size) {
                Size.NORMAL -> ViewGroup.LayoutParams.WRAP_CONTENT
                Size.LARGE -> resources.getDimensionPixelSize(R.dimen.channel_card_image_height)
            }
        }
    }
}
