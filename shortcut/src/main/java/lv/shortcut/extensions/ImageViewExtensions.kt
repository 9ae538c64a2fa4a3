package lv.shortcut.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's cross-fade, the transition the app's images use. */
val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

/**
 * Loads url into this view, showing placeHolder while loading, when url is null and when loading
 * fails; cornerRadius in pixels.
 */
fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeHolder: Int,
    cornerRadius: Int = 0,
    withCrossfade: Boolean = false,
) {
    var request = Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).fallback(placeHolder)
    if (cornerRadius > 0) {
        request = request.transform(CenterCrop(), RoundedCorners(cornerRadius))
    }
    if (withCrossfade) {
        request = request.transition(transitionOptions)
    }
    request.into(this)
}
