package lv.shortcut.features.vod

import javax.inject.Inject
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.VodMetadata

/** The series opened on another of its episodes. */
class CombineVodDetailsItem @Inject constructor() {

    operator fun invoke(episode: MovieDetails, series: SeriesDetails): VodMetadata = series.copy(openedEpisode = episode)
}
