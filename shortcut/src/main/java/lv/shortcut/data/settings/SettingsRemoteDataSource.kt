/*
 * Fetches the backend's settings for this device as one Single.
 */
package lv.shortcut.data.settings

import io.reactivex.Single

interface SettingsRemoteDataSource {
    fun getSettings(): Single<Settings>
}
