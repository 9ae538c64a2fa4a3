/*
 * Holds whether a connection is currently up, as one immutable value.
 */
package tv.gardalix.androidtv.features.player.model

data class ConnectionState(
    val isConnected: Boolean
)
