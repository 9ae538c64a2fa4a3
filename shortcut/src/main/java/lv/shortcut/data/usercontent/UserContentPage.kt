package lv.shortcut.data.usercontent

/** A page of a profile's favourites or continue-watching list, and whether more follow. */
data class UserContentPage(val items: List<Entry>, val hasMore: Boolean) {

    /**
     * One item: a film (kind MOVIE), a series (SERIES, in continue-watching at its episodeId), or
     * a TV programme (EPG, on channelId from start to end, epoch milliseconds).
     */
    data class Entry(
        val id: String,
        val kind: String,
        val title: String,
        val isTvod: Boolean?,
        val seriesId: String?,
        val episodeId: String?,
        val channelId: String?,
        val start: Long?,
        val end: Long?,
    )
}
