/*
 * GraphQL query for all channels. The document's fields match Channel and Restriction one to one,
 * and Data, holding the result list, is passed to GraphQLQuery together with the document.
 */
package lv.shortcut.data.channel

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

class ChannelsQuery : GraphQLQuery<ChannelsQuery.Data>(DOCUMENT, Data::class.java) {

    data class Data(val channels: List<Channel>) : Query.Data

    data class Channel(
        val id: String,
        val title: String,
        val number: Int,
        val logo: String,
        val restriction: Restriction,
        val hasArchive: Boolean,
    )

    data class Restriction(val id: String)

    private companion object {
        const val DOCUMENT = """query Channels {
  channels {
    id
    title
    number
    logo
    restriction { id }
    hasArchive
  }
}"""
    }
}
