/*
 * Implements the empty LoginRepository with no members. Dagger supplies its four constructor
 * dependencies, and none of them is stored or used.
 */
package lv.shortcut.data.login

import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.SharedPreferencesManager

@Suppress("UNUSED_PARAMETER")
class LoginRepositoryImpl @Inject constructor(
    tokenRepository: TokenRepository,
    analyticsTracker: AnalyticsTracker,
    preferences: SharedPreferencesManager,
    loginDataSource: LoginDataSource,
) : LoginRepository
