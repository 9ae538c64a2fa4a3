/*
 * Holds one service-logo view and, on bind, passes the logo string to ImageLoader to load into its
 * icon.
 */
package tv.gardalix.androidtv.features.subscriptions.servicelogos

import androidx.recyclerview.widget.RecyclerView

import lv.shortcut.ui.ImageLoader

import tv.gardalix.androidtv.databinding.SubscriptionCardServiceLogoViewBinding

class LogoViewHolder(val binding: SubscriptionCardServiceLogoViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(logo: String) {
        ImageLoader.load(binding.serviceIcon, logo)
    }
}
