/*
 * Models a page as either still loading or loaded with its categories and banners; `Loading` is a
 * singleton object.
 */
package tv.gardalix.androidtv.base.page

import lv.shortcut.features.banners.BannerItem
import lv.shortcut.features.contentlibrary.model.CategoryBaseItem

sealed class PageState {
    object Loading : PageState()
    class Loaded(val categories: List<CategoryBaseItem>, val banners: List<BannerItem>) :
        PageState()
}
