/*
 * Holds one flag that says whether a loader should be shown.
 */
package tv.gardalix.androidtv.features.subscriptions

data class LoadingState(val showLoader: Boolean)
