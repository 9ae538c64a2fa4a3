/*
 * Screen state for the combined VOD and EPG rows; in Loaded, a null row means that source had no
 * data.
 */
package tv.gardalix.androidtv.features.usercontent

import tv.gardalix.androidtv.features.usercontent.model.UserContentRow

sealed class RowsUserContentState {

    object NoData : RowsUserContentState()

    object Loading : RowsUserContentState()

    data class Loaded(
        val vodRow: UserContentRow? = null,
        val epgRow: UserContentRow? = null,
    ) : RowsUserContentState()
}
