/*
 * Implements the empty LoginDataSource; the preferences argument is taken but not kept.
 */
package lv.shortcut.data.login

import javax.inject.Inject
import lv.shortcut.manager.SharedPreferencesManager

class LoginLocalDataSource @Inject constructor(
    @Suppress("UNUSED_PARAMETER") preferences: SharedPreferencesManager,
) : LoginDataSource
