/*
 * Pairs whether the controls are shown with the skip button's state.
 */
package tv.gardalix.androidtv.features.player.model

import plus.tet.player.ui.model.SkipButtonState

data class PlayerControlsState(
    val controlsVisible: Boolean,
    val skipButtonState: SkipButtonState
)
