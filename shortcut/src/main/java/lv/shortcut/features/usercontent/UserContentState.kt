package lv.shortcut.features.usercontent

import lv.shortcut.features.usercontent.model.UserContentListItem

/** One list of a user's content. */
sealed class UserContentState {

    object Loading : UserContentState()

    object NoData : UserContentState()

    /** The items loaded; the rows add a "browse" item when there are more, the grid loads more. */
    data class Loaded(
        val items: List<UserContentListItem>,
        val addBrowseMoreItem: Boolean,
        val loadMore: Boolean,
    ) : UserContentState()
}
