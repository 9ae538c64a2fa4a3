package lv.shortcut.data.search

import io.reactivex.Single
import lv.shortcut.model.FilterDefinition
import lv.shortcut.model.SearchCategory

/** Searching the catalogue, the guide and the channels; pages count from 0. */
interface SearchRepository {

    fun search(query: String, itemsPerPage: Int): Single<List<SearchCategory>>

    fun scopedSearch(term: String, scope: SearchCategory.Scope, page: Int, itemsPerPage: Int): Single<SearchCategory>

    /** Films and series with one of each filter's options (the definitions hold only the chosen ones). */
    fun filteredSearch(filters: List<FilterDefinition>, query: String, page: Int, pageSize: Int): Single<SearchCategory>
}
