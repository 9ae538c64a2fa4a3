/*
 * Maps the separate VOD and EPG UserContentState values into UI state. The two-argument invoke
 * builds RowsUserContentState for a screen showing both rows, each capped at twenty items. The
 * three-argument invoke builds BrowseUserContentState for the one type chosen by dataType, keeping
 * all of its items. Both paths share the row builders and differ only in which items they keep and
 * which flag decides whether a trailing LoadingItem is appended.
 */
package tv.gardalix.androidtv.features.usercontent

import javax.inject.Inject

import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.UserContentState
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentListItem

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.usercontent.model.UserContentRow

class CombineUserContentStateAction @Inject constructor() {

    /**
     * Branch order matters. Both NoData is checked first, then any Loading gives Loading, so one
     * loaded source still shows Loading while the other loads. For example, VOD Loaded and EPG
     * Loading gives Loading, not a partial row. Any pair the branches miss also falls to Loading.
     */
    operator fun invoke(vodState: UserContentState, epgState: UserContentState): RowsUserContentState {
        return when {
            vodState is UserContentState.NoData && epgState is UserContentState.NoData -> {
                // Vod and Epg empty
                RowsUserContentState.NoData
            }
            vodState is UserContentState.Loading || epgState is UserContentState.Loading -> {
                // Rows not yet loaded
                RowsUserContentState.Loading
            }
            vodState is UserContentState.Loaded && epgState is UserContentState.Loaded -> {
                // Vod and Epg loaded
                RowsUserContentState.Loaded(
                    vodRow = createVodRowItem(vodState),
                    epgRow = createEpgRowItem(epgState),
                )
            }
            // Only the loaded side gets a row, and the other row stays null in Loaded.
            vodState is UserContentState.Loaded && epgState is UserContentState.NoData -> {
                // Vod loaded, Epg empty
                RowsUserContentState.Loaded(
                    vodRow = createVodRowItem(vodState),
                )
            }
            vodState is UserContentState.NoData && epgState is UserContentState.Loaded -> {
                // Vod empty, Epg loaded
                RowsUserContentState.Loaded(
                    epgRow = createEpgRowItem(epgState),
                )
            }
            else -> RowsUserContentState.Loading
        }
    }

    /**
     * Reads only the state that matches dataType and ignores the other one; any state or dataType
     * outside the listed cases throws NoWhenBranchMatchedException.
     */
    operator fun invoke(
        vodState: UserContentState,
        epgState: UserContentState,
        dataType: UserContentDataType,
    ): BrowseUserContentState {
        return when (dataType) {
            UserContentDataType.VOD -> {
                when {
                    vodState is UserContentState.Loaded -> BrowseUserContentState.Loaded(row = createVodBrowseItem(vodState))
                    vodState is UserContentState.Loading -> BrowseUserContentState.Loading
                    vodState is UserContentState.NoData -> BrowseUserContentState.NoData
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            UserContentDataType.EPG -> {
                when {
                    epgState is UserContentState.Loaded -> BrowseUserContentState.Loaded(row = createEpgBrowseItem(epgState))
                    epgState is UserContentState.Loading -> BrowseUserContentState.Loading
                    epgState is UserContentState.NoData -> BrowseUserContentState.NoData
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Row variant: uses the capped list and addBrowseMoreItem, whereas createVodBrowseItem keeps
     * every item and uses loadMore.
     */
    private fun createVodRowItem(vodState: UserContentState.Loaded): UserContentRow {
        return UserContentRow(
            title = Text.Res(R.string.user_content_vod_title),
            items = createRowItems(vodState, UserContentDataType.VOD),
        )
    }

    private fun createEpgRowItem(epgState: UserContentState.Loaded): UserContentRow {
        return UserContentRow(
            title = Text.Res(R.string.user_content_epg_title),
            items = createRowItems(epgState, UserContentDataType.EPG),
        )
    }

    private fun createVodBrowseItem(vodState: UserContentState.Loaded): UserContentRow {
        return UserContentRow(
            title = Text.Res(R.string.user_content_vod_title),
            items = createBrowseItems(vodState, UserContentDataType.VOD),
        )
    }

    private fun createEpgBrowseItem(epgState: UserContentState.Loaded): UserContentRow {
        return UserContentRow(
            title = Text.Res(R.string.user_content_epg_title),
            items = createBrowseItems(epgState, UserContentDataType.EPG),
        )
    }

    /**
     * For example, 35 items with addBrowseMoreItem true give the first 20 plus one LoadingItem, 21
     * in all.
     */
    private fun createRowItems(
        state: UserContentState.Loaded,
        contentType: UserContentDataType,
    ): List<UserContentListItem> {
        // Limit how many items are shown in the row
        val contents = state.items.take(20)

        return if (state.addBrowseMoreItem) {
            createItemsWithLoaderItem(contents, contentType)
        } else {
            contents
        }
    }

    private fun createBrowseItems(
        state: UserContentState.Loaded,
        contentType: UserContentDataType,
    ): List<UserContentListItem> {
        // Unlike the row path, nothing is dropped here, and loadMore alone decides whether the
        // loader is added; for example, 35 items with loadMore true give 36.
        return if (state.loadMore) {
            createItemsWithLoaderItem(state.items, contentType)
        } else {
            state.items
        }
    }

    /**
     * Returns a new list with one LoadingItem tagged with contentType at the end, leaving the
     * input list unchanged.
     */
    private fun createItemsWithLoaderItem(
        items: List<UserContentListItem>,
        contentType: UserContentDataType,
    ): List<UserContentListItem> {
        return items + UserContentListItem.LoadingItem(
            contentType = contentType,
        )
    }
}
