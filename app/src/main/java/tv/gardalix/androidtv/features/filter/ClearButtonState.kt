/*
 * Closed set of two singleton states, enabled and disabled, for a clear button.
 */
package tv.gardalix.androidtv.features.filter

sealed class ClearButtonState {
    object Enabled : ClearButtonState()
    object Disabled : ClearButtonState()
}
