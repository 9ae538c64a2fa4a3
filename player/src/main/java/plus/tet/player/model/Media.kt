package plus.tet.player.model

import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails


/** What the player plays. */
sealed class Media {

    /** A channel, at its programme (live, or from the programme's start for catch-up). */
    data class TV(val channel: Channel, val event: Event?, val isLive: Boolean) : Media()

    /** A film, or an episode with its series and the episodes either side of it. */
    data class Vod(
        val movie: MovieDetails,
        val series: SeriesDetails?,
        val previousEpisode: MovieDetails?,
        val nextEpisode: MovieDetails?,
    ) : Media() {
        val isSeries: Boolean get() = series != null
    }

    data class Trailer(val vodId: lv.shortcut.model.Vod.Id, val title: String) : Media()
}
