package plus.tet.player.plugin

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import plus.tet.player.MediaManager
import plus.tet.player.model.Media

/** The title of what plays: the programme (else the channel), the episode or film, the trailer's film. */
class MetadataPlugin @Inject constructor(
    private val mediaManager: MediaManager,
) : StatePlugin<MetadataPlugin.State>(State("")) {

    data class State(val title: String)

    override fun start() {
        mediaManager.media.subscribeBy(onNext = { setState(State(title(it))) }).addTo(disposables)
    }

    private fun title(media: Media): String = when (media) {
        is Media.TV -> media.event?.let { it.title ?: it.titleOriginal } ?: media.channel.title
        is Media.Vod -> media.series?.let { "${it.title}: ${media.movie.title}" } ?: media.movie.title
        is Media.Trailer -> media.title
    }
}
