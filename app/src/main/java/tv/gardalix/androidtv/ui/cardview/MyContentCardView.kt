/*
 * Card for one library entry. It binds either a profile, with a round icon loaded through Glide,
 * or any other entry type, with a localized title and a local drawable icon. bind picks the path
 * by type. unBind clears the text, the pending image request and the drawable, so a reused card
 * shows nothing stale. The logo's starting shape is saved so that non-profile items can restore it
 * after a profile made it round.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.google.android.material.shape.RelativeCornerSize
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.contentlibrary.model.MyContent
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.MyContentCardViewBinding

class MyContentCardView(context: Context) : BaseCardView(context) {
    private var binding: MyContentCardViewBinding =
        MyContentCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Captured before any bind, so setImage can undo the round corners that an earlier profile
     * bind applied to this reused view.
     */
    private val defaultLogoShape = binding.logo.shapeAppearanceModel
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
    }

    fun bind(item: MyContent) {
        when (item) {
            is MyContent.Profiles -> bindProfile(item)
            else -> {
                setTitle(item)
                setImage(item)
            }
        }
    }

    fun unBind() {
        binding.title.text = null
        Glide.with(context).clear(binding.logo)
        binding.logo.setImageDrawable(null)
    }
    private fun bindProfile(profile: MyContent.Profiles) {
        binding.title.text = profile.title
        binding.logo.shapeAppearanceModel = binding.logo.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(RelativeCornerSize(0.5f))
            .build()
        // The image loads asynchronously into the logo, with the profile placeholder showing until
        // it arrives.
        Glide.with(context).load(profile.icon?.image).placeholder(R.drawable.ic_placeholder_profile)
            .into(binding.logo)
    }
    private fun setTitle(item: MyContent) {
        // Non-profile entries supply a string resource id rather than literal text.
        binding.title.text = binding.root.context.getStringWithAppLocale(item.titleResId)
    }
    private fun setImage(item: MyContent) {
        binding.logo.shapeAppearanceModel = defaultLogoShape
        // The local drawable is set directly, without Glide.
        binding.logo.setImageDrawable(ContextCompat.getDrawable(context, item.iconResId))
    }
}
