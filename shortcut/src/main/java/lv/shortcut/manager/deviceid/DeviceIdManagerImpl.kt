package lv.shortcut.manager.deviceid

import com.google.gson.Gson
import java.util.UUID
import javax.inject.Inject
import lv.shortcut.app.App
import lv.shortcut.manager.SharedPreferencesManager

/**
 * A random id made on the first run and kept on the device (a small JSON record, with the app
 * version that made it).
 */
class DeviceIdManagerImpl @Inject constructor(
    private val gson: Gson,
    private val app: App,
    private val preferences: SharedPreferencesManager,
) : DeviceIdManager {

    private data class DeviceIdRecord(val id: String, val createdBy: String)

    override val deviceId: String by lazy {
        preferences.getString(KEY)?.let { gson.fromJson(it, DeviceIdRecord::class.java).id }
            ?: UUID.randomUUID().toString().also { id ->
                preferences.putString(KEY, gson.toJson(DeviceIdRecord(id, app.appVersionName)))
            }
    }

    private companion object {
        const val KEY = "device_id"
    }
}
