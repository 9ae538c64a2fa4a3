package plus.tet.player.ui.model

/** The skip button over the picture; forced, it shows even with the controls hidden. */
sealed class SkipButtonState {
    object Hide : SkipButtonState()
    data class ShowSkipIntro(val forceShow: Boolean) : SkipButtonState()
    data class ShowSkipRecap(val forceShow: Boolean) : SkipButtonState()
}
