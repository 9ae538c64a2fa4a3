package lv.shortcut.state

/**
 * What a screen shows: a load in progress, its content, or the error that stopped it.
 */
sealed class ViewState {
    object Loading : ViewState()
    data class Loaded<T>(val content: T) : ViewState()
    data class Error(val exception: Throwable) : ViewState()
}
