/*
 * Shows an event image as the logo of a full-width details overview. It inflates the library's
 * logo layout as an ImageView with a fixed size from dimension resources, fills it from the row's
 * drawable on bind, and then notifies the parent row presenter. The nested ViewHolder only exposes
 * the parent presenter and parent view holder, which the base class keeps in protected fields,
 * through its getters.
 */
package tv.gardalix.androidtv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.R

class EventLogoPresenter : DetailsOverviewLogoPresenter() {

    class ViewHolder(view: View?) :
        DetailsOverviewLogoPresenter.ViewHolder(view) {
        override fun getParentPresenter(): FullWidthDetailsOverviewRowPresenter {
            return mParentPresenter
        }

        override fun getParentViewHolder(): FullWidthDetailsOverviewRowPresenter.ViewHolder {
            return mParentViewHolder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val imageView = LayoutInflater.from(parent.context).inflate(
            R.layout.lb_fullwidth_details_overview_logo, parent, false
        ) as ImageView
        val resources = parent.resources
        val width = resources.getDimensionPixelSize(R.dimen.event_logo_image_width)
        val height = resources.getDimensionPixelSize(R.dimen.event_logo_image_height)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(width, height)
        // FIT_CENTER scales the whole image into the fixed box without cropping it.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val row = item as DetailsOverviewRow
        val imageView = viewHolder.view as ImageView
        imageView.setImageDrawable(row.imageDrawable)
        // This cast holds because onCreateViewHolder always returns this ViewHolder type.
        viewHolder as ViewHolder
        // The parent is notified only when the base class's isBoundToImage check passes for this
        // holder and row.
        if (isBoundToImage(viewHolder, row)) {
            viewHolder.parentPresenter.notifyOnBindLogo(viewHolder.parentViewHolder)
        }
    }
}
