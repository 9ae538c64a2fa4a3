/*
 * Holds a page's banner list and category list together as one value.
 */
package tv.gardalix.androidtv.base.page

import lv.shortcut.features.banners.BannerItem
import lv.shortcut.features.contentlibrary.model.CategoryBaseItem

data class PageContent(
    val banners: List<BannerItem>,
    val categories: List<CategoryBaseItem>,
)
