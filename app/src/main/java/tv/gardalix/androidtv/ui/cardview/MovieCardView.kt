/*
 * Card for a movie poster with a title and a rental badge. It looks up its child views by id on
 * each call instead of caching them. The info row is visible only while the card is activated.
 * setMainImageDimensions sizes the poster and matches the root container's width to it.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R

class MovieCardView(context: Context) : BaseCardView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.card_view_premiere, this)
        findViewById<TextView>(R.id.moviePremiereBadge).text =
            context.getStringWithAppLocale(R.string.tab_movie_rental)

        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
    }

    fun getPosterView(): ImageView = findViewById(R.id.movieBanner)

    fun setTitleText(text: String?) {
        findViewById<TextView>(R.id.movieTitle).text = text
    }

    fun setPremiereBadgeVisibility(isVisible: Boolean) {
        // GONE removes the badge from the layout entirely instead of leaving a blank space.
        findViewById<View>(R.id.moviePremiereBadge).visibility = if (isVisible) VISIBLE else GONE
    }
    fun setMainImageDimensions(width: Int, height: Int) {
        val lp = getPosterView().layoutParams
        lp.width = width
        lp.height = height
        getPosterView().layoutParams = lp

        // The root width follows the poster width so the card is exactly as wide as the image,
        // while the root's height stays as the layout defines it.
        val rootLp = findViewById<View>(R.id.movieRoot).layoutParams
        rootLp.width = width
        findViewById<View>(R.id.movieRoot).layoutParams = rootLp
    }

    /**
     * Activation, not focus, controls the info row: activating shows it and deactivating removes
     * it with GONE.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        findViewById<LinearLayout>(R.id.movieInfoRow).visibility =
            if (activated) VISIBLE else GONE
    }
}
