/*
 * Runs FiltersQuery through Apollo and copies each filter's key, label and options into
 * FilterDefinition and FilterOptionV2 in the server's order. Nothing is cached, so each call
 * queries again.
 */
package lv.shortcut.data.filter

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.model.FilterDefinition
import lv.shortcut.model.FilterOptionV2
import lv.shortcut.network.TetApolloClient

class FilterRepositoryImpl @Inject constructor(
    private val apollo: TetApolloClient,
) : FilterRepository {

    override fun getFilters(): Single<List<FilterDefinition>> = apollo.query(FiltersQuery()).map { data ->
        data.filters.map { filter ->
            FilterDefinition(filter.key, filter.localized, filter.options.map { FilterOptionV2(it.localized, it.value) })
        }
    }
}
