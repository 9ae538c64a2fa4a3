package lv.shortcut.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image of the backend's image service: its address, and the size and fit to ask it for.
 */
@Parcelize
data class ImageUrl(
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
    val resizeMode: ResizeMode? = null,
) : Parcelable {

    /** How the service fits the image into the asked size. */
    enum class ResizeMode(val value: String) {
        /** The whole image inside the size, nothing cut off. */
        EXCLUDE("exclude"),
    }

    /** The address to load, with the size and fit as query parameters. */
    fun get(): String = Uri.parse(url).buildUpon().apply {
        width?.let { appendQueryParameter("width", it.toString()) }
        height?.let { appendQueryParameter("height", it.toString()) }
        resizeMode?.let { appendQueryParameter("resize", it.value) }
    }.build().toString()

    fun withSize(width: Int, height: Int): ImageUrl = copy(width = width, height = height)

    fun withWidth(width: Int): ImageUrl = copy(width = width)

    fun withHeight(height: Int): ImageUrl = copy(height = height)

    fun withResizeMode(resizeMode: ResizeMode): ImageUrl = copy(resizeMode = resizeMode)
}
