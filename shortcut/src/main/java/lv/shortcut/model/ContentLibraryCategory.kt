package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category (a row) of a content library page: the items of one page of it, and how many it has
 * in all (more than shown: a "more" tile opens the whole category). A shuffled category's seed
 * keeps its order from page to page.
 */
data class ContentLibraryCategory(
    val id: String,
    val title: String,
    val type: Type,
    val items: List<ContentLibraryCategoryItem>,
    val totalItems: Int,
    val seed: Long?,
) {
    val hasMoreItems: Boolean get() = totalItems > items.size

    /** A category's id as an Intent extra. */
    @Parcelize
    data class Id(val value: String) : Parcelable

    /** What a category holds, as the backend names it. */
    enum class Type {
        VOD,
        EPG,
        FAVOURITES_EPG,
        CONTINUE_EPG,
        LIVE_CHANNELS,
        ALL_CHANNELS,
        ARCHIVE_CHANNELS,
        /** The user's own tiles: continue watching, favourites, profiles. */
        MY_CONTENT,
        /** A sponsor's row, shown even while it has no items. */
        LATVIAN_GAS,
    }
}
