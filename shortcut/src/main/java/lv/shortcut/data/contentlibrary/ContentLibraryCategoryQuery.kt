/*
 * Builds the GraphQL request for one page of one category's items. It reuses ContentLibraryQuery's
 * category fields, so the answer has the same Category shape. The Long seed is sent as a Double to
 * fit the Float variable.
 */
package lv.shortcut.data.contentlibrary

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

/** One page of one category's items. */
class ContentLibraryCategoryQuery(id: String, seed: Long?, page: Int, itemsPerPage: Int) :
    GraphQLQuery<ContentLibraryCategoryQuery.Data>(
        DOCUMENT, Data::class.java,
        mapOf("id" to id, "seed" to seed?.toDouble(), "page" to page, "itemsPerPage" to itemsPerPage),
    ) {

    data class Data(val contentLibraryCategory: ContentLibraryQuery.Category?) : Query.Data

    private companion object {
        /**
         * ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin string
         * template.
         */
        const val DOCUMENT = """query ContentLibraryCategory(${'$'}id: ID!, ${'$'}seed: Float, ${'$'}page: Int!, ${'$'}itemsPerPage: Int!) {
  contentLibraryCategory(id: ${'$'}id, seed: ${'$'}seed, page: ${'$'}page, itemsPerPage: ${'$'}itemsPerPage) {
    ${ContentLibraryQuery.CATEGORY_FIELDS}
  }
}"""
    }
}
