/*
 * Presents Movie items as focusable poster cards. Each card is built on a themed context with
 * fixed image dimensions, bound with a title, a premiere badge and a poster, and reset on unbind
 * so a recycled card keeps nothing from its previous movie. The same dimension resources size both
 * the image view and the requested image URL.
 */
package tv.gardalix.androidtv.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils
import androidx.leanback.widget.Presenter
import lv.shortcut.extensions.loadImage
import lv.shortcut.model.Movie
import lv.shortcut.model.SeriesBase
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.MovieCardView

class MovieCardPresenter : CustomItemPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = MovieCardView(getContextThemeWrapper(context, R.style.ImageCardView_MovieTheme))
        val resources = parent.resources

        // Making the card focusable in both modes lets it take D-pad focus and be selected.
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true

        cardView.setMainImageDimensions(
            resources.getDimensionPixelSize(R.dimen.movie_card_image_width),
            resources.getDimensionPixelSize(R.dimen.movie_card_image_height)
        )
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // Any other type, or null, fails this cast.
        val movie = item as Movie
        val cardView = viewHolder.view as MovieCardView

        cardView.setTitleText(movie.titleLocalized)
        // A series with a non-empty seriesName shows that name instead of the localized title.
        // Otherwise titleLocalized stays.
        if (movie is SeriesBase && !TextUtils.isEmpty(movie.seriesName))
            cardView.setTitleText(movie.seriesName)

        // The badge is shown only for premium movies that are not subscription ones. A premium
        // subscription movie gets GONE.
        cardView.findViewById<TextView>(R.id.moviePremiereBadge).visibility =
            if (movie.isPremium && !movie.isSubscription) View.VISIBLE else View.GONE

        setPoster(cardView, movie)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val cardView = viewHolder.view as MovieCardView
        cardView.setTitleText(null)
        cardView.findViewById<ImageView>(R.id.movieBanner).setImageDrawable(null)
        cardView.findViewById<TextView>(R.id.moviePremiereBadge).visibility = View.GONE
    }

    private fun setPoster(cardView: MovieCardView, movie: Movie?) {
        val resources = cardView.context.resources
        val movieBanner = cardView.findViewById<ImageView>(R.id.movieBanner)
        // The URL is requested at the card's own pixel size, and placeholder_movie_vertical is
        // passed as the fallback image.
        movieBanner.loadImage(movie?.getImageUrl(
            resources.getDimensionPixelSize(R.dimen.movie_card_image_width),
            resources.getDimensionPixelSize(R.dimen.movie_card_image_height)
        ), R.drawable.placeholder_movie_vertical)
    }
}
