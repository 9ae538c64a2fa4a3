/*
 * Models one day of the single-channel guide as one of three states: still loading, a list of
 * events, or an empty message. All three states share the day's start value and its two date
 * strings.
 */
package tv.gardalix.androidtv.features.onechannelguide.date

import tv.gardalix.androidtv.features.onechannelguide.event.GuideDateEvent

sealed class GuideDate {
    /**
     * Identifies the day across states. GuideDateCallback and GuideDateAdapter key on it, so a
     * Loading day later replaced by Content is treated as the same item.
     */
    abstract val dayStart: Long
    abstract val date: String
    abstract val dateLabel: String

    data class Loading(
        override val dayStart: Long,
        override val date: String,
        override val dateLabel: String,
    ) : GuideDate()

    data class Content(
        override val dayStart: Long,
        override val date: String,
        override val dateLabel: String,
        val events: List<GuideDateEvent>
    ) : GuideDate()

    data class Empty(
        override val dayStart: Long,
        override val date: String,
        override val dateLabel: String,
        val message: String
    ) : GuideDate()
}
