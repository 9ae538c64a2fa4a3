/*
 * Sends both content library GraphQL queries and maps their Category answers, each through
 * toCategory, into ContentLibraryCategory models.
 */
package lv.shortcut.data.contentlibrary.impl

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryQuery
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import lv.shortcut.data.contentlibrary.ContentLibraryPlatform
import lv.shortcut.data.contentlibrary.ContentLibraryQuery
import lv.shortcut.data.contentlibrary.ContentLibraryRepository
import lv.shortcut.domain.CreateContentLibraryCategoryItem
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryResponse
import lv.shortcut.network.TetApolloClient

/** The content library from the backend's GraphQL endpoint. */
class ContentLibraryRepositoryImpl @Inject constructor(
    private val apollo: TetApolloClient,
    private val createItem: CreateContentLibraryCategoryItem,
) : ContentLibraryRepository {

    /**
     * The enum names go as strings, e.g. ContentLibraryPlatform.TV as TV and
     * ContentLibraryCollectionPage.FOR_KIDS as FOR_KIDS.
     */
    override fun getContentLibraryCollection(
        platform: ContentLibraryPlatform,
        page: ContentLibraryCollectionPage,
        index: Int,
        categoriesPerPage: Int,
        itemsPerPage: Int,
    ): Single<ContentLibraryResponse> =
        apollo.query(ContentLibraryQuery(platform.name, page.name, index, categoriesPerPage, itemsPerPage))
            .map { data ->
                ContentLibraryResponse(data.contentLibrary.categories.map(::toCategory), data.contentLibrary.nextIndex)
            }

    override fun getCategory(categoryId: String, seed: Long?, page: Int, itemsPerPage: Int): Single<ContentLibraryCategory> =
        apollo.query(ContentLibraryCategoryQuery(categoryId, seed, page, itemsPerPage)).map { data ->
            toCategory(data.contentLibraryCategory ?: throw NoSuchElementException("No category $categoryId"))
        }

    /**
     * valueOf throws on a type string that isn't an enum name, which fails the whole response.
     * Items the factory returns null for are dropped, so items.size can fall below the page size
     * while totalItems stays the backend's count. The seed goes back from Double to Long, e.g.
     * 42.0 to 42.
     */
    private fun toCategory(category: ContentLibraryQuery.Category) = ContentLibraryCategory(
        id = category.id,
        title = category.title,
        type = ContentLibraryCategory.Type.valueOf(category.type),
        items = category.items.mapNotNull(createItem::invoke),
        totalItems = category.totalItems,
        seed = category.seed?.toLong(),
    )
}
