/*
 * Screen state for a single browsable user-content row: nothing to show, still loading, or loaded
 * with one row.
 */
package tv.gardalix.androidtv.features.usercontent

import tv.gardalix.androidtv.features.usercontent.model.UserContentRow

sealed class BrowseUserContentState {

    object NoData : BrowseUserContentState()

    object Loading : BrowseUserContentState()

    data class Loaded(
        val row: UserContentRow,
    ) : BrowseUserContentState()
}
