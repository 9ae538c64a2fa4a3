package lv.shortcut.manager.deviceid

/**
 * This installation's id, as the backend knows the device.
 */
interface DeviceIdManager {
    val deviceId: String
}
