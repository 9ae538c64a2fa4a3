/*
 * The profile-content repository, one per app scope, built from the GraphQL client and the
 * preferences.
 */
package lv.shortcut.data.usercontent

import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.network.TetApolloClient

@AppScope
class UserContentRepositoryImpl @Inject constructor(
    apolloClient: TetApolloClient,
    preferences: SharedPreferencesManager,
) : UserContentRepository
