/*
 * Describes the GraphQL request for a window of a content library page's categories and the shape
 * of its answer: a Collection holds Categories, and each Category holds a page of Items that carry
 * an Event or a Channel. The companion's field strings are shared with
 * ContentLibraryCategoryQuery, so both requests come back in these same classes, which
 * ContentLibraryRepositoryImpl maps to the model.
 */
package lv.shortcut.data.contentlibrary

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

/** A page of a content library page's categories. */
class ContentLibraryQuery(
    platform: String,
    page: String,
    index: Int,
    categoriesPerPage: Int,
    itemsPerPage: Int,
) : GraphQLQuery<ContentLibraryQuery.Data>(
    DOCUMENT, Data::class.java,
    mapOf(
        "platform" to platform, "page" to page, "index" to index,
        "categoriesPerPage" to categoriesPerPage, "itemsPerPage" to itemsPerPage,
    ),
) {
    data class Data(val contentLibrary: Collection) : Query.Data

    /**
     * nextIndex is handed on unchanged in ContentLibraryResponse.
     */
    data class Collection(val categories: List<Category>, val nextIndex: Int?)

    /**
     * type is later read with ContentLibraryCategory.Type.valueOf, so it must be one of that
     * enum's names; seed stays a Double here and becomes a Long in the model.
     */
    data class Category(
        val id: String,
        val title: String,
        val type: String,
        val totalItems: Int,
        val seed: Double?,
        val items: List<Item>,
    )

    /** A film, series, programme, channel (with the programme on air) or one of the user's own tiles. */
    data class Item(
        val type: String,
        val id: String,
        val title: String?,
        val tvod: Boolean?,
        val event: Event?,
        val channel: Channel?,
    )

    data class Event(
        val id: String,
        val channelId: String,
        val title: String?,
        val titleOriginal: String,
        val description: String?,
        val startTimeUnix: Double,
        val endTimeUnix: Double,
        val hasImage: Boolean?,
        val isRestartable: Boolean,
    )

    data class Channel(
        val id: String,
        val title: String,
        val number: Int,
        val logo: String,
        val restriction: Restriction,
        val hasArchive: Boolean,
    )

    data class Restriction(val id: String)

    companion object {
        /** The fields of an item, for every query that returns items. */
        const val ITEM_FIELDS = """type id title tvod
      event { id channelId title titleOriginal description startTimeUnix endTimeUnix hasImage isRestartable }
      channel { id title number logo restriction { id } hasArchive }"""
        /**
         * Built from ITEM_FIELDS at compile time, so a change there reaches both queries.
         */
        const val CATEGORY_FIELDS = "id title type totalItems seed items { $ITEM_FIELDS }"

        private const val DOCUMENT = """query ContentLibrary(${'$'}platform: String!, ${'$'}page: String!, ${'$'}index: Int!,
    ${'$'}categoriesPerPage: Int!, ${'$'}itemsPerPage: Int!) {
  contentLibrary(platform: ${'$'}platform, page: ${'$'}page, index: ${'$'}index,
      categoriesPerPage: ${'$'}categoriesPerPage, itemsPerPage: ${'$'}itemsPerPage) {
    nextIndex
    categories { $CATEGORY_FIELDS }
  }
}"""
    }
}
