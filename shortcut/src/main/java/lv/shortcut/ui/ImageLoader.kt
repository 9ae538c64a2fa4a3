package lv.shortcut.ui

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt
import lv.shortcut.extensions.transitionOptions
import lv.shortcut.model.ImageUrl

/**
 * Loads images into views through Glide (and so the image OkHttpClient, TetGlideModule).
 */
object ImageLoader {

    class Options {
        @DrawableRes
        internal var placeholderRes: Int? = null
        internal var size: Pair<Int, Int>? = null
        internal var cornerRadiusPx = 0F
        internal var resizeMode: ImageUrl.ResizeMode? = null
        internal var fallbackUrl: ImageUrl? = null

        /** Fade the image in when it arrives. */
        var crossFadeTransition = true

        /** Shown while loading, when the address is null and when loading fails. */
        fun placeholder(@DrawableRes resId: Int) {
            placeholderRes = resId
        }

        /** The size to decode to, in pixels. */
        fun override(width: Int, height: Int) {
            size = width to height
        }

        fun cornerRadius(px: Float) {
            cornerRadiusPx = px
        }

        fun resizeMode(mode: ImageUrl.ResizeMode) {
            resizeMode = mode
        }

        /** Loaded instead when the image fails to load. */
        fun fallbackUrl(url: ImageUrl?) {
            fallbackUrl = url
        }

        internal fun address(url: ImageUrl?): String? =
            url?.let { resizeMode?.let(url::withResizeMode) ?: url }?.get()

        internal fun requestOptions(): RequestOptions {
            var options = RequestOptions()
            placeholderRes?.let { options = options.placeholder(it).error(it).fallback(it) }
            size?.let { (width, height) -> options = options.override(width, height) }
            if (cornerRadiusPx > 0) {
                options = options.transform(CenterCrop(), RoundedCorners(cornerRadiusPx.roundToInt()))
            }
            return options
        }
    }

    fun load(view: ImageView, url: ImageUrl?, config: (Options.() -> Unit)? = null) {
        val options = Options().apply { config?.invoke(this) }
        val requestOptions = options.requestOptions()
        var request = Glide.with(view).load(options.address(url)).apply(requestOptions)
        if (options.crossFadeTransition) {
            request = request.transition(transitionOptions)
        }
        options.fallbackUrl?.let { fallback ->
            request = request.error(Glide.with(view).load(options.address(fallback)).apply(requestOptions))
        }
        request.into(view)
    }

    fun load(view: ImageView, url: String) {
        Glide.with(view).load(url).transition(transitionOptions).into(view)
    }

    fun load(view: ImageView, @DrawableRes resId: Int) {
        Glide.with(view).load(resId).into(view)
    }
}
