package lv.shortcut.features.banners

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Banner
import lv.shortcut.model.ImageUrl

/** A banner as a page shows it: what it opens (contentType, contentId) and its image. */
data class BannerItem(
    val contentId: String?,
    val contentType: Banner.ActionType?,
    val imageUrl: ImageUrl,
) : Trackable {
    override fun analyticsName(): String = contentId.orEmpty()
}
