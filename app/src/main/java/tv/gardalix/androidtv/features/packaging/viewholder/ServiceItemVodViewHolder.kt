/*
 * Shows a VOD service card: title, point value, a logo loaded through Glide, a background image
 * loaded through ImageLoader with a placeholder, and an active overlay toggled by isActive.
 */
package tv.gardalix.androidtv.features.packaging.viewholder

import android.view.View
import com.bumptech.glide.Glide
import lv.shortcut.extensions.transitionOptions
import lv.shortcut.features.packaging.model.ServiceItem
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ItemServiceBinding

class ServiceItemVodViewHolder(val binding: ItemServiceBinding) : ServiceItemViewHolder(binding.root) {
    init {
        updateTitleVisibility()
    }

    fun bind(item: ServiceItem.VodService) {
        with(binding) {
            title.text = item.title
            points.text = "${item.value}"
            // For an inactive item the overlay is GONE, so it takes no space and a recycled card
            // drops the previous item's overlay.
            backgroundActive.visibility = if (item.isActive) View.VISIBLE else View.GONE
        }

        bindLogo(item)
        bindBackground(item)
        bindPointsIsActive(binding.points, item.isActive)
    }

    override fun updateTitleVisibility() {
        binding.title.visibility = if (binding.root.hasFocus()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Unlike in the channel holders, the logo URL is loaded without any width or height applied.
     */
    private fun bindLogo(item: ServiceItem.VodService) {
        Glide
            .with(binding.image)
            .load(item.logoUrl)
            .transition(transitionOptions)
            .into(binding.image)
    }

    private fun bindBackground(item: ServiceItem.VodService) {
        val backgroundView = binding.background

        // This is set on every bind, so the background view is shown whatever its state was in the
        // layout or for a previous item.
        backgroundView.visibility = View.VISIBLE

        ImageLoader.load(backgroundView, item.backgroundUrl) {
            placeholder(R.drawable.item_service_background_vod)
            resizeMode(ImageUrl.ResizeMode.EXCLUDE)
        }
    }
}
