/*
 * Presents channel items as titled poster cards: focusable ImageCardViews in the channel theme.
 * onCreateViewHolder wraps each card in an ItemViewHolder whose image size is fixed from dimension
 * resources. bind sets the channel title and loads its poster URL with a horizontal TV
 * placeholder, and unbind clears the title, main image and badge when Leanback recycles the view.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import lv.shortcut.features.channel.model.ChannelItem
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageCardView.
 */
class ChannelCardPresenter : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The theme wrapper gives the card created from it the channel card style.
        val themedContext = getContextThemeWrapper(parent.context, R.style.ImageCardView_ChannelTheme)

        return ItemViewHolder(ImageCardView(themedContext).apply {
            // Focusable in both modes so the card can be selected by D-pad and by touch.
            isFocusable = true
            isFocusableInTouchMode = true
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The base binding runs first; holders of another type and items that are not ChannelItem
        // are skipped.
        super.onBindViewHolder(viewHolder, item)
        (viewHolder as? ItemViewHolder) ?: return
        (item as? ChannelItem)?.let {
            viewHolder.bind(it)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // The reset runs after the base unbind, and only on ItemViewHolder instances.
        super.onUnbindViewHolder(viewHolder)
        (viewHolder as? ItemViewHolder)?.unbind()
    }

    /**
     * Public, unlike the archive holder, so code outside this presenter can refer to its card.
     */
    class ItemViewHolder(val cardView: ImageCardView) : ViewHolder(cardView) {

        private val posterWidth: Int
        private val posterHeight: Int

        /**
         * Dimensions are read once when the holder is created, so each poster bound later has the
         * same size.
         */
        init {
            posterWidth = cardView.resources.getDimensionPixelSize(R.dimen.channel_card_image_width)
            posterHeight = cardView.resources.getDimensionPixelSize(R.dimen.channel_card_image_height)

            cardView.setMainImageDimensions(posterWidth, posterHeight)
        }

        fun bind(item: ChannelItem) {
            cardView.apply {
                titleText = item.title

                mainImageView.apply {
                    // The trailing block adds a horizontal TV placeholder drawable to this load.
                    ImageLoader.load(this, item.channelPosterUrl) {
                        placeholder(R.drawable.placeholder_tv_horizontal)
                    }
                }
            }
        }

        /**
         * Clears the title, image and badge so a recycled card shows nothing from its previous
         * channel.
         */
        fun unbind() {
            cardView.apply {
                titleText = null
                mainImage = null
                badgeImage = null
            }
        }
    }
}
