/*
 * One guide entry's display data and start time, reported to analytics by title and id.
 */
package tv.gardalix.androidtv.features.onechannelguide.event

import lv.shortcut.analytics.Trackable
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

data class GuideDateEvent(
    val eventId: String,
    val channelId: Channel.Id,
    val poster: ImageUrl,
    val title: String,
    val description: String?,
    val eventStartTime: String,
    val eventStartTimeMillis: Long,
    val isLive: Boolean
) : Trackable {

    override fun analyticsName(): String {
        // Title "News" with id "42" gives "EPG: News, ID: 42".
        return "EPG: $title, ID: $eventId"
    }
}
