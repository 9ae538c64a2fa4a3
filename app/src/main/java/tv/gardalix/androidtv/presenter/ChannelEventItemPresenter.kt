/*
 * Renders channel event cards in a Leanback row from either a ChannelEventItem or an EpgItem
 * wrapping a UserContentEpgItem, pushing poster, title, times, channel logo and future badge into
 * a ChannelEventItemCardView. The presenter builds one view holder per card that carries the two
 * display flags, and routes each bind to the matching bind overload on that holder. A bind whose
 * payloads contain PAYLOAD_PROGRESS_BAR skips the full bind and only recomputes the progress bar
 * from the current clock, so callers can refresh elapsed time without reloading images.
 */
package tv.gardalix.androidtv.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.usercontent.model.UserContentEpgItem
import lv.shortcut.features.usercontent.model.UserContentListItem.EpgItem
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import lv.shortcut.util.DateUtil
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.ChannelEventItemCardView

/**
 * showProgressBar picks between start and end times with a progress bar, or a single date-time
 * start label; showChannelLogo gates the logo even when a URL exists.
 */
class ChannelEventItemPresenter(
    private val showProgressBar: Boolean,
    private val showChannelLogo: Boolean
) : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val cardView = ChannelEventItemCardView(parent.context)
        return ChannelEventItemViewHolder(cardView, showProgressBar, showChannelLogo)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // Holders not created here, and items of any other type, are left untouched after the base
        // class has set up the long-click handler.
        if (viewHolder !is ChannelEventItemViewHolder) return

        when (item) {
            is ChannelEventItem -> viewHolder.bind(item)
            is EpgItem -> viewHolder.bind(item)
        }
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        if (viewHolder !is ChannelEventItemViewHolder) return

        // Null or empty payloads mean a full rebind, as do payload lists that lack the progress
        // key.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(viewHolder, item)
        } else {
            // In the progress-only path, poster, title and logo stay as bound before, and the base
            // class's long-click setup is not rerun because the two-argument onBindViewHolder is
            // not called.
            if (payloads.contains(PAYLOAD_PROGRESS_BAR)) {
                when (item) {
                    is ChannelEventItem -> viewHolder.updateProgressBar(item)
                    is EpgItem -> viewHolder.updateProgressBar(item.item)
                }
            } else {
                onBindViewHolder(viewHolder, item)
            }
        }
    }

    class ChannelEventItemViewHolder(
        private val cardView: ChannelEventItemCardView,
        private val showProgressBar: Boolean,
        private val showChannelLogo: Boolean
    ) : Presenter.ViewHolder(cardView) {

        /**
         * Read once per holder; init applies them to the card's main image before any bind.
         */
        private val posterWidth = cardView.resources.getDimensionPixelSize(R.dimen.channel_list_card_image_width)
        private val posterHeight = cardView.resources.getDimensionPixelSize(R.dimen.channel_list_card_image_height)

        init {
            cardView.setMainImageDimensions(posterWidth, posterHeight)
        }

        fun bind(item: ChannelEventItem) {
            bindPoster(item)
            bindTitle(item.title)
            bindTime(item)
            bindChannelLogo(item.channelLogoUrl)
            // Only an Event whose status is FUTURE gets the badge; every other ChannelEventItem
            // subtype clears it.
            bindFutureBadge(item is ChannelEventItem.Event && item.status == Event.Status.FUTURE)
        }

        fun bind(item: EpgItem) {
            bindPoster(item.item)
            bindTitle(item.item.title)
            bindTime(item.item)
            bindChannelLogo(item.item.channelLogoUrl)
            bindFutureBadge(item.isInFuture)
        }

        fun updateProgressBar(item: ChannelEventItem) {
            // Non-Event items carry no times, so their progress bar is left as it was.
            if (item is ChannelEventItem.Event) {
                updateProgressBar(item.eventStartTime, item.eventEndTime)
            }
        }

        fun updateProgressBar(item: UserContentEpgItem) {
            updateProgressBar(item.startMillis, item.endMillis)
        }

        // Elapsed share of the event in percent
        private fun updateProgressBar(startTimeMillis: Long, endTimeMillis: Long) {
            val now = System.currentTimeMillis()
            // Division is done in float before truncation: start 1000, end 3000 and now 1500 give
            // 500 / 2000 * 100 = 25. Nothing clamps the value here, so a time before start yields
            // a negative number and one after end yields more than 100.
            val progress = ((now - startTimeMillis).toFloat() / (endTimeMillis - startTimeMillis) * 100).toInt()
            cardView.setProgress(progress)
        }

        private fun bindPoster(item: ChannelEventItem) {
            // Only Event items have their own poster; every other subtype loads the channel poster
            // directly, with no placeholder or fallback URL.
            when (item) {
                is ChannelEventItem.Event -> {
                    // The channel poster is passed as the fallback URL, and the large horizontal
                    // placeholder is set for the load.
                    ImageLoader.load(cardView.posterView, item.eventPosterUrl) {
                        placeholder(R.drawable.placeholder_tv_horizontal_large)
                        fallbackUrl(item.channelPosterUrl)
                    }
                }
                else -> ImageLoader.load(cardView.posterView, item.channelPosterUrl)
            }
        }

        private fun bindPoster(item: UserContentEpgItem) {
            ImageLoader.load(cardView.posterView, item.posterUrl) {
                placeholder(R.drawable.placeholder_tv_horizontal_large)
                fallbackUrl(item.channelPosterUrl)
            }
        }

        private fun bindTitle(title: String) {
            cardView.setTitleText(title)
        }

        private fun bindTime(item: ChannelEventItem) {
            // Non-Event items hide both the start label and the progress and end-time block, since
            // they have no times to show.
            if (item is ChannelEventItem.Event) {
                cardView.showStartTimeText()
                // With the progress bar, start and end are shown as times only; without it, the
                // start uses the date-time format and the end is hidden.
                if (showProgressBar) {
                    cardView.showProgressAndEndTime()
                    // Resolves to the ChannelEventItem overload, which uses eventStartTime and
                    // eventEndTime.
                    updateProgressBar(item)
                    cardView.setStartTimeText(DateUtil.toDefaultTimeFormat(item.eventStartTime))
                    cardView.setEndTimeText(DateUtil.toDefaultTimeFormat(item.eventEndTime))
                } else {
                    cardView.hideProgressAndEndTime()
                    cardView.setStartTimeText(DateUtil.toDefaultDateTimeFormat(item.eventStartTime))
                }
            } else {
                cardView.hideProgressAndEndTime()
                cardView.hideStartTimeText()
            }
        }

        private fun bindTime(item: UserContentEpgItem) {
            // Every UserContentEpgItem has start and end millis, so, unlike the ChannelEventItem
            // path, the start label is always shown.
            cardView.showStartTimeText()
            if (showProgressBar) {
                cardView.showProgressAndEndTime()
                updateProgressBar(item)
                cardView.setStartTimeText(DateUtil.toDefaultTimeFormat(item.startMillis))
                cardView.setEndTimeText(DateUtil.toDefaultTimeFormat(item.endMillis))
            } else {
                cardView.hideProgressAndEndTime()
                cardView.setStartTimeText(DateUtil.toDefaultDateTimeFormat(item.startMillis))
            }
        }

        private fun bindChannelLogo(imageUrl: ImageUrl?) {
            // The logo appears only when the flag is set and the URL is non-null; otherwise the
            // view is GONE and takes no layout space.
            if (showChannelLogo && imageUrl != null) {
                cardView.logoView.visibility = View.VISIBLE
                ImageLoader.load(cardView.logoView, imageUrl) {
                    placeholder(R.drawable.placeholder_channel_square_transparent)
                }
            } else {
                cardView.logoView.visibility = View.GONE
            }
        }

        private fun bindFutureBadge(isFuture: Boolean) {
            cardView.setFutureBadgeVisibility(isFuture)
        }
    }

    companion object {
        /**
         * Pass this as a change payload to refresh only the progress bar through the payload-aware
         * onBindViewHolder.
         */
        const val PAYLOAD_PROGRESS_BAR = "PAYLOAD_PROGRESS_BAR"
    }
}
