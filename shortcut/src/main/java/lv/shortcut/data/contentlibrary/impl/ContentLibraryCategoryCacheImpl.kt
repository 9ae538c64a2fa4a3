/*
 * Remembers a single category, the latest one set, in a volatile field. A lookup returns it only
 * when its id matches, and null otherwise or before any set.
 */
package lv.shortcut.data.contentlibrary.impl

import javax.inject.Inject
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache
import lv.shortcut.model.ContentLibraryCategory

class ContentLibraryCategoryCacheImpl @Inject constructor() : ContentLibraryCategoryCache {

    @Volatile
    private var category: ContentLibraryCategory? = null

    override fun setCategory(category: ContentLibraryCategory) {
        this.category = category
    }

    override fun getCategory(categoryId: String): ContentLibraryCategory? = category?.takeIf { it.id == categoryId }
}
