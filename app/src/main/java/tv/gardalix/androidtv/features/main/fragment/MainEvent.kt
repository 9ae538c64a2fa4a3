/*
 * One-shot events from MainFragmentViewModel; ReloadCurrentPage asks the view to reload its
 * current page.
 */
package tv.gardalix.androidtv.features.main.fragment

sealed class MainEvent {
    object ReloadCurrentPage: MainEvent()
}
