/*
 * Turns each search call into one of the GraphQL queries and runs it through apollo. All three
 * methods map the backend's groups into SearchCategory models through the one converter,
 * toCategory; they differ only in the query built and in whether the answer holds a list of groups
 * or a single group.
 */
package lv.shortcut.data.search

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.domain.CreateContentLibraryCategoryItem
import lv.shortcut.model.FilterDefinition
import lv.shortcut.model.SearchCategory
import lv.shortcut.network.TetApolloClient

/** Search over the backend's GraphQL endpoint. */
class SearchRepositoryImpl @Inject constructor(
    private val apollo: TetApolloClient,
    private val createItem: CreateContentLibraryCategoryItem,
) : SearchRepository {

    override fun search(query: String, itemsPerPage: Int): Single<List<SearchCategory>> =
        apollo.query(SearchQuery(query, itemsPerPage)).map { data -> data.search.map(::toCategory) }

    /**
     * The scope is sent as its enum constant name, and toCategory turns the answer's scope string
     * back with valueOf, so the two spellings must match.
     */
    override fun scopedSearch(term: String, scope: SearchCategory.Scope, page: Int, itemsPerPage: Int): Single<SearchCategory> =
        apollo.query(ScopedSearchQuery(term, scope.name, page, itemsPerPage)).map { toCategory(it.scopedSearch) }

    override fun filteredSearch(filters: List<FilterDefinition>, query: String, page: Int, pageSize: Int): Single<SearchCategory> {
        // Each definition becomes a key and the values of its options, e.g. key k with options a
        // and b becomes {key: k, values: [a, b]}.
        val chosen = filters.map { filter -> mapOf("key" to filter.key, "values" to filter.options.map { it.value }) }
        return apollo.query(FilteredSearchQuery(chosen, query, page, pageSize)).map { toCategory(it.filteredSearch) }
    }

    /**
     * valueOf throws on a scope string the enum lacks, failing the whole Single; items that
     * createItem maps to null are dropped, while totalItems keeps the backend's count.
     */
    private fun toCategory(category: SearchCategoryResponse) = SearchCategory(
        title = category.title,
        items = category.items.mapNotNull(createItem::invoke),
        scope = SearchCategory.Scope.valueOf(category.scope),
        page = category.page,
        totalItems = category.totalItems,
    )
}
