/*
 * Wraps one card, making it focusable in both modes and fixing its image size once, then rewrites
 * the image, title and text on each bind.
 */
package tv.gardalix.androidtv.features.account.ui.adapter

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter

import lv.shortcut.android.Image
import lv.shortcut.extensions.loadImage

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.account.model.AccountItem

class AccountItemViewHolder(val cardView: ImageCardView) : Presenter.ViewHolder(cardView) {
    init {
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.setMainImageDimensions(
            cardView.resources.getDimensionPixelSize(R.dimen.settings_card_image_width),
            cardView.resources.getDimensionPixelSize(R.dimen.settings_card_image_height)
        )
    }

    fun bind(item: AccountItem) {
        // URL icons pass a type-based placeholder: profile cards get a profile placeholder and all
        // others an empty drawable. Resource icons pass a null URL with the resource as the
        // placeholder.
        cardView.mainImageView.loadImage(
            url = (item.icon as? Image.PlainUrl)?.url,
            placeHolder = (item.icon as? Image.Res)?.resId ?: getPlaceholderResId(item),
            cornerRadius = 10
        )

        cardView.setTitleText(item.title)
        // An empty string replaces a missing subtitle, so a reused card drops its old text.
        cardView.contentText = item.subtitle ?: ""
    }

    private fun getPlaceholderResId(item: AccountItem) = if (item.type == AccountItem.Type.PROFILE) {
        R.drawable.ic_profile_placeholder
    } else {
        R.drawable.empty_drawable
    }
}
