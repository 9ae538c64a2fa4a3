/*
 * Presents channel items as archive cards: focusable ImageCardViews in the archive theme that show
 * only the channel logo. Each holder fixes its image size from dimension resources when it is
 * created. bind loads the logo URL, and unbind clears the title, main image and badge, so a
 * recycled card shows nothing stale before its next bind.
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
class ChannelArchiveCardPresenter : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val themedContext = getContextThemeWrapper(parent.context, R.style.ImageCardView_ChannelArchiveTheme)

        return ItemViewHolder(ImageCardView(themedContext).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        (viewHolder as? ItemViewHolder) ?: return
        (item as? ChannelItem)?.let {
            viewHolder.bind(it)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // The card is cleared after the base unbind, and only ItemViewHolder instances are reset.
        super.onUnbindViewHolder(viewHolder)
        (viewHolder as? ItemViewHolder)?.unbind()
    }

    private class ItemViewHolder(val cardView: ImageCardView) : ViewHolder(cardView) {

        private val logoWidth: Int
        private val logoHeight: Int

        /**
         * Sizes come from resources once per holder, so every logo bound to this card gets the
         * same dimensions.
         */
        init {
            logoWidth = cardView.resources.getDimensionPixelSize(R.dimen.channel_archive_card_image_width)
            logoHeight = cardView.resources.getDimensionPixelSize(R.dimen.channel_archive_card_image_height)

            cardView.setMainImageDimensions(logoWidth, logoHeight)
        }

        fun bind(item: ChannelItem) {
            cardView.mainImageView.apply {
                // No title and no placeholder are set here, so the title stays empty and nothing
                // shows until the logo loads.
                ImageLoader.load(this, item.logoUrl)
            }
        }

        /**
         * Resets all three visible parts, including the badge, which bind never sets.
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
