/*
 * Closed set of one-off account actions: opening each view or editor, asking to confirm logout,
 * and reporting no connection. Each is a singleton object, so an exhaustive when can match them.
 */
package tv.gardalix.androidtv.features.account.ui

sealed class AccountEvent {

    object OpenProfileEditor : AccountEvent()

    object OpenPackagingView : AccountEvent()

    object OpenFavouritesView : AccountEvent()

    object OpenContinueView : AccountEvent()

    object OpenSubscriptionsView : AccountEvent()

    object OpenLanguageOrderView : AccountEvent()

    object OpenSubtitleOrderView : AccountEvent()

    object OpenAppLanguageView : AccountEvent()

    object OpenAboutView : AccountEvent()

    object ShowConfirmLogoutDialog : AccountEvent()

    object OpenLogInView : AccountEvent()

    object ShowNoConnectionMessage : AccountEvent()
}
