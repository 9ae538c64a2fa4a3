/*
 * Shows EventListItem entries on ChannelEventItemCardView cards, with the progress bar and end
 * time hidden. The holder fixes the image size at creation. Each bind loads the poster with the
 * channel poster as fallback, sets the title, and puts the subtitle in the start-time slot. It
 * also shows or hides the channel logo and the future badge.
 */
package tv.gardalix.androidtv.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.ChannelEventItemCardView

class EventListItemPresenter : CustomItemPresenter() {

    class ChannelEventItemViewHolder(private val cardView: ChannelEventItemCardView) : Presenter.ViewHolder(cardView) {

        private val posterWidth: Int
        private val posterHeight: Int

        init {
            posterWidth = cardView.resources.getDimensionPixelSize(R.dimen.channel_list_card_image_width)
            posterHeight = cardView.resources.getDimensionPixelSize(R.dimen.channel_list_card_image_height)
            cardView.setMainImageDimensions(posterWidth, posterHeight)
        }

        fun bind(item: EventListItem) {
            ImageLoader.load(cardView.posterView, item.posterUrl) {
                placeholder(R.drawable.placeholder_tv_horizontal_large)
                // The channel poster URL is given to the loader as the fallback for this event's
                // poster.
                fallbackUrl(item.channelPosterUrl)
            }

            cardView.setTitleText(item.title)
            // List events carry no progress or end time, so those parts of the shared card are
            // hidden on every bind.
            cardView.hideProgressAndEndTime()
            // The subtitle text goes into the start-time field, since the card has no separate
            // subtitle slot.
            cardView.setStartTimeText(item.subtitle)
            bindChannelLogo(item.channelLogoUrl)
            cardView.setFutureBadgeVisibility(item.showFutureBadge)
        }

        private fun bindChannelLogo(logo: ImageUrl?) {
            // A null logo hides the view rather than leaving a recycled card's previous logo
            // showing.
            if (logo != null) {
                cardView.logoView.visibility = View.VISIBLE
                ImageLoader.load(cardView.logoView, logo) {
                    placeholder(R.drawable.placeholder_channel_square_transparent)
                }
            } else {
                cardView.logoView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = ChannelEventItemCardView(context)

        return ChannelEventItemViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any?
    ) {
        // The base presenter's bind runs before the type checks, so it applies even when the
        // holder or item doesn't match.
        super.onBindViewHolder(viewHolder, item)

        if (viewHolder !is ChannelEventItemViewHolder) {
            return
        }

        if (item !is EventListItem) {
            return
        }

        viewHolder.bind(item)
    }
}
