package lv.shortcut.model

import android.net.Uri

/** A film as the system search's suggestions and the plain film cards show it; length in minutes. */
open class Movie(
    val id: String,
    val title: String?,
    val titleLocalized: String,
    val year: Int?,
    val length: String?,
    val imageUrl: String,
    val isPremium: Boolean,
    val isSubscription: Boolean,
) {
    /** The poster's address at a size. */
    fun getImageUrl(width: Int, height: Int): String = Uri.parse(imageUrl).buildUpon()
        .appendQueryParameter("width", width.toString())
        .appendQueryParameter("height", height.toString())
        .build().toString()
}
