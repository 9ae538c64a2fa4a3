package lv.shortcut.data.filter

import io.reactivex.Single
import lv.shortcut.model.FilterDefinition

/** The filters the catalogue can be narrowed by. */
interface FilterRepository {

    fun getFilters(): Single<List<FilterDefinition>>
}
