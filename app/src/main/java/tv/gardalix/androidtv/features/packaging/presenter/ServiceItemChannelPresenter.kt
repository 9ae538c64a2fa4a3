/*
 * Renders a ServiceItem.Channel by inflating the shared service item layout into a
 * ServiceItemChannelViewHolder and passing the channel to bind; unbind resets nothing, so each
 * bind has to overwrite every field it shows.
 */
package tv.gardalix.androidtv.features.packaging.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.packaging.model.ServiceItem
import tv.gardalix.androidtv.databinding.ItemServiceBinding
import tv.gardalix.androidtv.features.packaging.viewholder.ServiceItemChannelViewHolder

class ServiceItemChannelPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ServiceItemChannelViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // A mismatched holder or item type returns without touching the view.
        if (viewHolder !is ServiceItemChannelViewHolder) return
        if (item !is ServiceItem.Channel) return

        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
