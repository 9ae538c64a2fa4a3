/*
 * Presents banner items in a Leanback row as focusable ImageCardViews in the banner theme.
 * onCreateViewHolder builds the card and wraps it in BannerViewHolder, which fixes the main image
 * size once from dimension resources; onBindViewHolder then loads the banner's image URL into that
 * view with a horizontal movie placeholder.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R

class BannerCardPresenter : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The theme wrapper gives the ImageCardView created from it the banner card style.
        val themedContext = getContextThemeWrapper(parent.context, R.style.ImageCardView_BannerTheme)
        val cardView = ImageCardView(themedContext).apply {
            // Focusable in both modes so the card can be selected by D-pad and by touch.
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return BannerViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The base binding runs first; holders of another type and items that are not BannerItem
        // are then skipped silently.
        super.onBindViewHolder(viewHolder, item)
        (viewHolder as? BannerViewHolder) ?: return
        (item as? BannerItem)?.let {
            viewHolder.bind(it)
        }
    }

    class BannerViewHolder(val cardView: ImageCardView) : ViewHolder(cardView) {

        private val posterWidth: Int
        private val posterHeight: Int

        /**
         * The size is read once per holder and set on the card, so every banner bound to this
         * holder shares it.
         */
        init {
            with(cardView.context.resources) {
                posterWidth = getDimensionPixelSize(R.dimen.banner_card_image_width)
                posterHeight = getDimensionPixelSize(R.dimen.banner_card_image_height)

                cardView.setMainImageDimensions(posterWidth, posterHeight)
            }
        }

        fun bind(item: BannerItem) {
            cardView.mainImageView.let {
                // The trailing block adds a horizontal movie placeholder drawable to this load.
                ImageLoader.load(it, item.imageUrl) {
                    placeholder(R.drawable.placeholder_movie_horizontal)
                }
            }
        }
    }
}
