/*
 * Fetches the settings from the Retrofit service, tagging each request with the device's id.
 */
package lv.shortcut.data.settings.impl

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.settings.Settings
import lv.shortcut.data.settings.SettingsRemoteDataSource
import lv.shortcut.data.settings.SettingsService
import lv.shortcut.manager.deviceid.DeviceIdManager

class SettingsRemoteDataSourceImpl @Inject constructor(
    private val service: SettingsService,
    private val deviceIdManager: DeviceIdManager,
) : SettingsRemoteDataSource {

    /**
     * The device id is read when getSettings is called, before any subscription.
     */
    override fun getSettings(): Single<Settings> = service.getSettings(deviceIdManager.deviceId)
}
