/*
 * Asks the backend for the app-wide settings. The document selects the five AppConfig fields by
 * their property names, and Data carries the result under appConfigs.
 */
package lv.shortcut.data.configuration

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

class AppConfigQuery : GraphQLQuery<AppConfigQuery.Data>(DOCUMENT, Data::class.java) {

    data class Data(val appConfigs: AppConfig) : Query.Data

    private companion object {
        const val DOCUMENT = """query AppConfigs {
  appConfigs {
    stillWatchingTimeoutSeconds
    stillWatchingMessageTimeoutSeconds
    minProfileNameLength
    maxProfileNameLength
    maxProfileCount
  }
}"""
    }
}
