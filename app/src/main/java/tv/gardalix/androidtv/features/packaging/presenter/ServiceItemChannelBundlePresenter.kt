/*
 * Turns a ServiceItem.ChannelBundle into a card: it inflates the bundle layout into a
 * ServiceItemChannelBundleViewHolder, hands the item to bind, and calls unbind when the view is
 * recycled so the holder can reset its logo row.
 */
package tv.gardalix.androidtv.features.packaging.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.packaging.model.ServiceItem
import tv.gardalix.androidtv.databinding.ItemServiceBundleBinding
import tv.gardalix.androidtv.features.packaging.viewholder.ServiceItemChannelBundleViewHolder

class ServiceItemChannelBundlePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemServiceBundleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ServiceItemChannelBundleViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // A holder or item of another type is skipped rather than cast, so a wrong pairing leaves
        // the view with its last content.
        if (viewHolder !is ServiceItemChannelBundleViewHolder) return
        if (item !is ServiceItem.ChannelBundle) return

        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        if (viewHolder !is ServiceItemChannelBundleViewHolder) return

        viewHolder.unbind()
    }
}
