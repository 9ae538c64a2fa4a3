/*
 * Shows a single channel card with its title, its point value unless the channel is static, and
 * its logo loaded through Glide at a width computed once in init as the image width minus padding
 * on both sides.
 */
package tv.gardalix.androidtv.features.packaging.viewholder

import android.view.View
import com.bumptech.glide.Glide
import lv.shortcut.extensions.transitionOptions
import lv.shortcut.features.packaging.model.ServiceItem
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ItemServiceBinding

class ServiceItemChannelViewHolder(
    val binding: ItemServiceBinding
) : ServiceItemViewHolder(binding.root) {
    private val logoWidth: Int

    init {
        updateTitleVisibility()

        with(binding.root.context.resources) {
            logoWidth = getDimensionPixelSize(R.dimen.packaging_image_width) - getDimensionPixelSize(R.dimen.packaging_item_logo_padding) * 2
        }
    }

    fun bind(item: ServiceItem.Channel) {
        binding.title.text = item.title
        with(binding.points) {
            // A static channel shows no points text; setting null clears a value left over from an
            // earlier bind.
            text = if (item.isStatic) null else "${item.value}"

            Glide
                .with(binding.image)
                .load(item.logoUrl.withWidth(logoWidth))
                .transition(transitionOptions)
                .into(binding.image)

            // A static channel always gets the inactive background even when isActive is true,
            // while the points colour still follows isActive alone.
            bindBackgroundIsActive(binding.image, item.isActive && !item.isStatic)
            bindPointsIsActive(binding.points, item.isActive)
        }
    }

    override fun updateTitleVisibility() {
        binding.title.visibility = if (binding.root.hasFocus()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
