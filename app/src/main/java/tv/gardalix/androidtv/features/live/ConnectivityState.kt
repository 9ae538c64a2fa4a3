/*
 * Immutable value holding one connected flag; as a data class, instances compare by value.
 */
package tv.gardalix.androidtv.features.live

data class ConnectivityState(
    val isConnected: Boolean
)
