/*
 * Shows channels as focusable ImageCardViews whose main image is the channel logo. The card is
 * themed through the base class's cached ContextThemeWrapper. Bind loads the logo only for
 * ChannelListItem items, and unbind clears title, main image and badge so that a recycled card
 * shows nothing stale.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R

class ChannelListItemPresenter : CustomItemPresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return getContextThemeWrapper(parent.context, R.style.ImageCardView_ChannelArchiveTheme).let {
            val view = ImageCardView(it).apply {
                // Both focus flags are set so the card can take focus in normal and touch mode.
                isFocusable = true
                isFocusableInTouchMode = true
            }
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // Other holder or item types are skipped after the base class wires up the long-click
        // handler.
        if (viewHolder !is ItemViewHolder || item !is ChannelListItem) return
        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        if (viewHolder !is ItemViewHolder) return
        viewHolder.unbind()
    }

    class ItemViewHolder(val cardView: ImageCardView) : Presenter.ViewHolder(cardView) {
        private val logoWidth = cardView.resources.getDimensionPixelSize(R.dimen.channel_archive_card_image_width)
        private val logoHeight = cardView.resources.getDimensionPixelSize(R.dimen.channel_archive_card_image_height)

        init {
            cardView.setMainImageDimensions(logoWidth, logoHeight)
        }

        fun bind(item: ChannelListItem) {
            // The logo URL is sized with the same pixel dimensions applied to the main image in
            // init, and cross-fade is turned off for this load.
            ImageLoader.load(cardView.mainImageView, item.channelLogoUrl.withSize(logoWidth, logoHeight)) {
                placeholder(R.drawable.placeholder_tv_horizontal)
                crossFadeTransition = false
            }
        }

        fun unbind() {
            cardView.titleText = null
            cardView.mainImage = null
            cardView.badgeImage = null
        }
    }
}
