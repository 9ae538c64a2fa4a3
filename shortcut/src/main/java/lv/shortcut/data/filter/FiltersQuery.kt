package lv.shortcut.data.filter

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

/** The catalogue's filters (genre, year...) and their options, named in the app language. */
class FiltersQuery : GraphQLQuery<FiltersQuery.Data>(DOCUMENT, Data::class.java) {

    data class Data(val filters: List<Filter>) : Query.Data

    data class Filter(val key: String, val localized: String, val options: List<Option>)

    data class Option(val localized: String, val value: String)

    private companion object {
        const val DOCUMENT = """query Filters {
  filters { key localized options { localized value } }
}"""
    }
}
