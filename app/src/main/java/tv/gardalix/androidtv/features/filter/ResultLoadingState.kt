/*
 * Two states telling whether results are still loading or have finished loading.
 */
package tv.gardalix.androidtv.features.filter

sealed class ResultLoadingState {
    object Loading : ResultLoadingState()
    object Loaded : ResultLoadingState()
}
