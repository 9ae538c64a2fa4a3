/*
 * Sends each player action to the AnalyticsTracker, labelled with a string built from the current
 * media's kind and ids.
 */
package plus.tet.player

import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import plus.tet.player.di.PlayerScope
import plus.tet.player.model.Media

/** The user's actions in the player, each with the media it was on. */
@PlayerScope
class PlayerAnalytics @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val mediaManager: MediaManager,
) {
    fun track(action: String, value: String = "") {
        // With no current media, the label is an empty string.
        analyticsTracker.trackPlayerAction(action, mediaManager.currentMedia?.let(::name).orEmpty(), value)
    }

    /**
     * A TV media without an event gives, for example, "tv:ch1:", with the trailing colon kept.
     */
    private fun name(media: Media): String = when (media) {
        is Media.TV -> "tv:${media.channel.id.value}:${media.event?.id.orEmpty()}"
        is Media.Vod -> "vod:${media.movie.id.value}"
        is Media.Trailer -> "trailer:${media.vodId.value}"
    }
}
