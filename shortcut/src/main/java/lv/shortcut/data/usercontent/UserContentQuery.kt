/*
 * Builds the GraphQL document by splicing in the list's field name and aliasing it to page, so
 * either list decodes into the same Data. Type name, page and page size go as variables.
 */
package lv.shortcut.data.usercontent

import com.apollographql.apollo3.api.Query
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.network.GraphQLQuery

/**
 * One page of a profile's list (the field `favorites` or `continueWatching`) of one type, newest
 * first.
 */
class UserContentQuery(field: String, type: UserContentDataType, page: Int, pageSize: Int) :
    GraphQLQuery<UserContentQuery.Data>(
        document(field),
        Data::class.java,
        mapOf("type" to type.name, "page" to page, "pageSize" to pageSize),
    ) {

    data class Data(val page: UserContentPage) : Query.Data

    private companion object {
        /**
         * The escaped dollar signs stay literal GraphQL variables, while $field is filled in from
         * the argument, e.g. favorites.
         */
        fun document(field: String) = """query UserContent(${'$'}type: UserContentType!, ${'$'}page: Int!, ${'$'}pageSize: Int!) {
  page: $field(type: ${'$'}type, page: ${'$'}page, pageSize: ${'$'}pageSize) {
    items { id kind title isTvod seriesId episodeId channelId start end }
    hasMore
  }
}"""
    }
}
