package lv.shortcut.data.deviceauth

/**
 * A code for the user to confirm on their phone or the website, valid for expiresIn seconds; its
 * token is asked for every interval seconds until then.
 */
data class DeviceCode(
    val code: String,
    val expiresIn: Long,
    val interval: Long,
)
