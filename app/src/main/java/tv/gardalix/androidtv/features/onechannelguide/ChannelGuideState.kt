package tv.gardalix.androidtv.features.onechannelguide

import lv.shortcut.model.ImageUrl
import tv.gardalix.androidtv.features.onechannelguide.date.GuideDate

/** The channel's logo and its days; the day to scroll to until the guide has scrolled once. */
data class ChannelGuideState(
    val channelLogoUrl: ImageUrl,
    val days: List<GuideDate>,
    val initialIndexToScroll: Int?,
)
