/*
 * Draws a LiveTitle as a LiveTitleCardView and copies its title and size onto the card on bind.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.features.live.title.LiveTitle
import tv.gardalix.androidtv.features.live.title.LiveTitleCardView

class LiveTitlePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        // With a null parent or context no card is built, and the holder gets a null view.
        val liveTextView = parent?.context?.let { context ->
            LiveTitleCardView(context)
        }
        return ViewHolder(liveTextView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (item as? LiveTitle)?.let { liveTitle ->
            val liveTextView = viewHolder?.view as? LiveTitleCardView
            liveTextView?.apply {
                setTitle(liveTitle.title)
                setSize(liveTitle.size)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) = Unit

}
