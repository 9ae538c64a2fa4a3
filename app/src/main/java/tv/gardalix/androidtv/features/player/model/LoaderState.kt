/*
 * Two-state marker telling whether something is loading or idle.
 */
package tv.gardalix.androidtv.features.player.model

sealed class LoaderState {
    object Loading : LoaderState()
    object Idle : LoaderState()
}
