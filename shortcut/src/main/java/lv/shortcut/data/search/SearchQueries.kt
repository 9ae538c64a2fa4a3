package lv.shortcut.data.search

import com.apollographql.apollo3.api.Query
import lv.shortcut.data.contentlibrary.ContentLibraryQuery
import lv.shortcut.network.GraphQLQuery

/** A group of search results as the backend answers it; scope VOD, EPG or CHANNELS. */
data class SearchCategoryResponse(
    val title: String,
    val scope: String,
    val page: Int,
    val totalItems: Int,
    val items: List<ContentLibraryQuery.Item>,
)

private const val CATEGORY_FIELDS = "title scope page totalItems items { ${ContentLibraryQuery.ITEM_FIELDS} }"

/** Everything matching the query: a first page of each group. */
class SearchQuery(query: String, itemsPerPage: Int) : GraphQLQuery<SearchQuery.Data>(
    """query Search(${'$'}query: String!, ${'$'}itemsPerPage: Int!) {
  search(query: ${'$'}query, itemsPerPage: ${'$'}itemsPerPage) { $CATEGORY_FIELDS }
}""",
    Data::class.java,
    mapOf("query" to query, "itemsPerPage" to itemsPerPage),
) {
    data class Data(val search: List<SearchCategoryResponse>) : Query.Data
}

/** One page of one group of the query's results. */
class ScopedSearchQuery(query: String, scope: String, page: Int, itemsPerPage: Int) : GraphQLQuery<ScopedSearchQuery.Data>(
    """query ScopedSearch(${'$'}query: String!, ${'$'}scope: String!, ${'$'}page: Int!, ${'$'}itemsPerPage: Int!) {
  scopedSearch(query: ${'$'}query, scope: ${'$'}scope, page: ${'$'}page, itemsPerPage: ${'$'}itemsPerPage) { $CATEGORY_FIELDS }
}""",
    Data::class.java,
    mapOf("query" to query, "scope" to scope, "page" to page, "itemsPerPage" to itemsPerPage),
) {
    data class Data(val scopedSearch: SearchCategoryResponse) : Query.Data
}

/** One page of the films and series that have, for every filter, one of its chosen values. */
class FilteredSearchQuery(filters: List<Map<String, Any>>, query: String, page: Int, pageSize: Int) :
    GraphQLQuery<FilteredSearchQuery.Data>(
        """query FilteredSearch(${'$'}filters: [FilterInput!]!, ${'$'}query: String!, ${'$'}page: Int!, ${'$'}pageSize: Int!) {
  filteredSearch(filters: ${'$'}filters, query: ${'$'}query, page: ${'$'}page, pageSize: ${'$'}pageSize) { $CATEGORY_FIELDS }
}""",
        Data::class.java,
        mapOf("filters" to filters, "query" to query, "page" to page, "pageSize" to pageSize),
    ) {
    data class Data(val filteredSearch: SearchCategoryResponse) : Query.Data
}
