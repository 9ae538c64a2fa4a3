/*
 * Renders a ServiceItem.VodService with the same ItemServiceBinding layout as channels, but
 * through ServiceItemVodViewHolder, which also fills a background image and an active overlay;
 * unbind does nothing, so the next bind overwrites the view.
 */
package tv.gardalix.androidtv.features.packaging.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.packaging.model.ServiceItem
import tv.gardalix.androidtv.databinding.ItemServiceBinding
import tv.gardalix.androidtv.features.packaging.viewholder.ServiceItemVodViewHolder

class ServiceItemVodPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ServiceItemVodViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // A holder or item of another type is skipped without a cast.
        if (viewHolder !is ServiceItemVodViewHolder) return
        if (item !is ServiceItem.VodService) return

        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
