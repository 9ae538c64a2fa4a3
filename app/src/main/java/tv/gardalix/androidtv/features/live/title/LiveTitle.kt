package tv.gardalix.androidtv.features.live.title

/**
 * A cell of the live grid that is not a channel: a group's title, or an empty filler cell.
 */
data class LiveTitle(
    val title: String? = null,
    val size: LiveTitleCardView.Size = LiveTitleCardView.Size.NORMAL,
)
