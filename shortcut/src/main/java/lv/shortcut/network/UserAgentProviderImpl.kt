package lv.shortcut.network

import android.os.Build
import javax.inject.Inject
import lv.shortcut.app.App
import lv.shortcut.manager.deviceid.DeviceIdManager

/**
 * Names the app, its version, the device and this installation, e.g.
 * `tv.gardalix.androidtv/4.0.3 (661) (Android 15; Google Pixel; 5f0c…)`.
 */
class UserAgentProviderImpl @Inject constructor(
    private val app: App,
    private val deviceIdManager: DeviceIdManager,
) : UserAgentProvider {

    override val userAgent: String by lazy {
        "${app.packageName}/${app.appVersionName} ${app.appVersionCode} " +
            "(Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}; ${deviceIdManager.deviceId})"
    }
}
