/*
 * Image card whose main image is moved inside an overlay container inflated from a layout.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.leanback.widget.ImageCardView
import tv.gardalix.androidtv.R

class YouTubeCardView(context: Context) : ImageCardView(context) {

    init {
        val imageContainer =
            LayoutInflater.from(context).inflate(R.layout.youtube_card_view_overlay, this, false) as RelativeLayout
        // The container is added at index 0. The image is then detached, because a view can have
        // only one parent, and re-added at index 0 inside the container, beneath the container's
        // other children.
        addView(imageContainer, 0)
        removeView(mainImageView)
        imageContainer.addView(mainImageView, 0)
    }
}
