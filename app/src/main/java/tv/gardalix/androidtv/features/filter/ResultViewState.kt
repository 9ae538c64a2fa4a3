/*
 * Three display states: default, results to show, or no results found.
 */
package tv.gardalix.androidtv.features.filter

sealed class ResultViewState {
    object Default : ResultViewState()
    object Results : ResultViewState()
    object NoResults : ResultViewState()
}
