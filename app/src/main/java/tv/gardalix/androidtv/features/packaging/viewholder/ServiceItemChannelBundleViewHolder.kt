/*
 * Shows a channel bundle as one card with title, point value and up to five channel logos in a
 * fixed row of image views. bind sets how many logo slots are visible, loads one logo per slot
 * through Glide at a height computed once in init, and colours the wrapper and points by isActive.
 * unbind shrinks the row back to one slot and clears every image, so a recycled card shows no
 * stale logos.
 */
package tv.gardalix.androidtv.features.packaging.viewholder

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import lv.shortcut.extensions.transitionOptions
import lv.shortcut.features.packaging.model.ServiceItem
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ItemServiceBundleBinding

class ServiceItemChannelBundleViewHolder(
    val binding: ItemServiceBundleBinding
) : ServiceItemViewHolder(binding.root) {
    private val logoHolders = listOf(
        binding.logo1,
        binding.logo2,
        binding.logo3,
        binding.logo4,
        binding.logo5
    )

    private val logoHeight: Int

    init {
        updateTitleVisibility()

        // Example: an image height of 120 px and a padding of 10 px give a logo height of 100 px.
        with(binding.root.context.resources) {
            // Mind that there is padding around logo
            logoHeight = getDimensionPixelSize(R.dimen.packaging_image_height) - getDimensionPixelSize(R.dimen.packaging_item_logo_padding) * 2
        }
    }

    fun bind(item: ServiceItem.ChannelBundle) {
        binding.title.text = item.title
        binding.points.text = "${item.value}"

        showLogoHolders(item.channels.size)
        loadChannelLogos(item.channels)

        bindBackgroundIsActive(binding.logosWrapper, item.isActive)
        bindPointsIsActive(binding.points, item.isActive)
    }

    fun unbind() {
        showLogoHolders(1)
        logoHolders.forEach { it.setImageDrawable(null) }
    }

    override fun updateTitleVisibility() {
        binding.title.visibility = if (binding.root.hasFocus()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun showLogoHolders(count: Int) {
        // For count 3, slots 0 to 2 are visible and slots 3 and 4 are GONE; a count above five
        // shows all five, and zero hides them all.
        logoHolders.forEachIndexed { i, v ->
            v.visibility = if (i in 0 until count) View.VISIBLE else View.GONE
        }
    }

    private fun loadChannelLogos(channels: List<ServiceItem.Channel>) {
        // zip stops at the shorter list, so channels past the fifth are never loaded.
        channels.zip(logoHolders).forEach { (channel, holder) -> loadChannelLogo(channel, holder) }
    }

    private fun loadChannelLogo(channel: ServiceItem.Channel, target: ImageView) {
        Glide
            .with(target)
            .load(channel.logoUrl.withHeight(logoHeight))
            .transition(transitionOptions)
            .into(target)
    }
}
