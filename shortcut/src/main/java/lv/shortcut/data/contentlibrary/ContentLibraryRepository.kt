package lv.shortcut.data.contentlibrary

import io.reactivex.Single
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryResponse

/** The content library: each page's categories, a page of categories at a time. */
interface ContentLibraryRepository {

    fun getContentLibraryCollection(
        platform: ContentLibraryPlatform,
        page: ContentLibraryCollectionPage,
        index: Int,
        categoriesPerPage: Int,
        itemsPerPage: Int,
    ): Single<ContentLibraryResponse>

    /** One page (from 0) of a category's items; the seed keeps a shuffled category's order. */
    fun getCategory(categoryId: String, seed: Long?, page: Int, itemsPerPage: Int): Single<ContentLibraryCategory>
}
