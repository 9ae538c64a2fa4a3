/*
 * A closed set of one-shot screen commands that MainViewModel publishes inside ViewState.Loaded.
 * Each is a stateless object, so a when over them can be exhaustive.
 */
package tv.gardalix.androidtv.features.main

sealed class ViewAction {
    object ShowMainContentView : ViewAction()
    object ShowProfileSelectionView : ViewAction()
    object ShowOutdatedVersionDialog : ViewAction()
    object HideNoConnectionView : ViewAction()
    object ShowNoConnectionView : ViewAction()
    object StartLanguageSelectorActivity : ViewAction()
    object ShowTokenExpiredDialog : ViewAction()
}
