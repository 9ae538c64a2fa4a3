/*
 * Whether the device is online, as ConnectivityNotifier publishes it.
 */
package lv.shortcut.connectivityNotifier

data class ConnectivityInfo(val isConnected: Boolean)
