package lv.shortcut.data.settings

import io.reactivex.Single

interface SettingsRepository {

    fun getSettings(): Single<Settings>

    /** Whether this app's version is older than the oldest the backend still serves. */
    fun getShouldUpdate(): Single<Boolean>
}
