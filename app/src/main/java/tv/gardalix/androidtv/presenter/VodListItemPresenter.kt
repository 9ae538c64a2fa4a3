/*
 * Shows VOD entries as movie poster cards in a Leanback row. onCreateViewHolder wraps a themed
 * MovieCardView in an ItemViewHolder, and that holder fixes the poster size once. onBindViewHolder
 * sends either a VodListItem or a UserContentListItem.VodItem to the matching bind overload, which
 * sets the title, badge and poster. onUnbindViewHolder resets the card to its placeholder state,
 * so a recycled view never shows the previous item.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.model.UserContentVodItem
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.MovieCardView

class VodListItemPresenter : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // The theme wrapper must exist before the card is built so that MovieCardView takes its
        // style from R.style.ImageCardView_MovieTheme.
        val context = getContextThemeWrapper(parent.context, R.style.ImageCardView_MovieTheme)
        val cardView = MovieCardView(context)
        return ItemViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // A safe cast: a holder of any other type is skipped instead of throwing
        // ClassCastException.
        val holder = viewHolder as? ItemViewHolder ?: return

        // Item types other than these two fall through unbound, and the card keeps whatever unbind
        // last left on it.
        when (item) {
            is VodListItem -> holder.bind(item)
            is UserContentListItem.VodItem -> holder.bind(item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val holder = viewHolder as? ItemViewHolder ?: return
        holder.unbind()
    }

    class ItemViewHolder(val cardView: MovieCardView) : Presenter.ViewHolder(cardView) {
        private val posterWidth: Int
        private val posterHeight: Int

        init {
            val resources = cardView.context.resources
            // The sizes are read once per holder, not on each bind, because every card shares the
            // same poster dimensions.
            posterWidth = resources.getDimensionPixelSize(R.dimen.movie_card_image_width)
            posterHeight = resources.getDimensionPixelSize(R.dimen.movie_card_image_height)
            cardView.setMainImageDimensions(posterWidth, posterHeight)
        }

        fun bind(item: VodListItem) {
            setTitle(item.title)
            // The badge shows only for movie items that carry the flag. Every other subtype passes
            // false, which also hides a badge left over from an earlier bind of this recycled
            // card.
            setTvodBadgeVisibility(item is VodListItem.MovieItem && item.showTvodBadge)
            setPoster(item.posterUrl)
        }

        fun bind(item: UserContentListItem.VodItem) {
            val vodItem = item.item
            setTitle(vodItem.title)
            setTvodBadgeVisibility(vodItem is UserContentVodItem.MovieItem && vodItem.showTvodBadge)
            setPoster(vodItem.posterUrl)
        }

        private fun setTvodBadgeVisibility(visible: Boolean) {
            cardView.setPremiereBadgeVisibility(visible)
        }

        private fun setTitle(title: String?) {
            cardView.setTitleText(title)
        }

        /**
         * The placeholder set here is the same drawable that unbind restores, so an empty card and
         * a loading card look alike.
         */
        private fun setPoster(poster: ImageUrl?) {
            ImageLoader.load(cardView.getPosterView(), poster) {
                resizeMode(ImageUrl.ResizeMode.EXCLUDE)
                placeholder(R.drawable.placeholder_movie_vertical)
            }
        }

        /**
         * Resets each of the three things bind sets (title, poster and badge), so a card waiting
         * in the recycle pool holds no item data.
         */
        fun unbind() {
            cardView.setTitleText(null)
            cardView.getPosterView().setImageResource(R.drawable.placeholder_movie_vertical)
            cardView.setPremiereBadgeVisibility(false)
        }
    }
}
