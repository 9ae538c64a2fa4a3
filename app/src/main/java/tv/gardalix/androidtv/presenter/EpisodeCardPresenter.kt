/*
 * Shows SeriesEpisodeItem entries as EpisodeCardView cards. Each view holder reads the poster size
 * from resources once, when it is created, and sizes the card image to it. Each bind then sets the
 * title and loads a poster requested at that same pixel size. Unbind clears title, content text,
 * main image and badge, so a recycled card shows nothing stale.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R

class EpisodeCardPresenter : Presenter() {
    class EpisodeViewHolder(private val itemView: EpisodeCardView) : ViewHolder(itemView) {

        private val posterWidth: Int
        private val posterHeight: Int

        init {
            val resources = itemView.context.resources
            posterWidth = resources.getDimensionPixelSize(R.dimen.series_episode_card_image_width)
            // Height uses getDimensionPixelOffset, which truncates, while width uses
            // getDimensionPixelSize, which rounds and keeps a non-zero size at least one pixel.
            posterHeight = resources.getDimensionPixelOffset(R.dimen.series_episode_card_image_height)

            itemView.setMainImageDimensions(posterWidth, posterHeight)
        }

        fun bind(item: SeriesEpisodeItem) {
            itemView.setTitleText(item.title)

            // The URL is asked for at the card's pixel size, and the placeholder shows until the
            // image arrives.
            ImageLoader.load(itemView.mainImageView, item.posterUrl.withSize(posterWidth, posterHeight)) {
                placeholder(R.drawable.placeholder_movie_horizontal)
            }
        }

        /**
         * Content text and badge are cleared too, although bind never sets them.
         */
        fun clear() {
            itemView.setTitleText(null)
            itemView.setContentText(null)
            itemView.setMainImage(null)
            itemView.setBadgeImage(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = EpisodeCardView(context)

        return EpisodeViewHolder(view)
    }

    /**
     * A holder or item of any other type makes the bind return silently.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (viewHolder as? EpisodeViewHolder ?: return)
            .bind(item as? SeriesEpisodeItem ?: return)
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        (viewHolder as? EpisodeViewHolder)?.clear()
    }
}
