package lv.shortcut.data.contentlibrary

import lv.shortcut.model.ContentLibraryCategory

/** The category the user last opened from a page, so its screen starts from what the row showed. */
interface ContentLibraryCategoryCache {

    fun setCategory(category: ContentLibraryCategory)

    fun getCategory(categoryId: String): ContentLibraryCategory?
}
