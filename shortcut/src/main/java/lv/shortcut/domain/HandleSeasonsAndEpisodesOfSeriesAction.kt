package lv.shortcut.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.SeriesEpisodeItem

/**
 * Fills a series' rows: its season numbers, and all its episodes in order, with the opened
 * episode and its season selected. Answers the season number of each episode row position.
 */
class HandleSeasonsAndEpisodesOfSeriesAction @Inject constructor(
    private val createSeriesEpisodeItemsAction: CreateSeriesEpisodeItemsAction,
) {
    operator fun invoke(
        series: SeriesDetails,
        seasonsHandler: ListRowHandler<String>,
        episodesHandler: ListRowHandler<SeriesEpisodeItem>,
    ): Single<List<String>> {
        val seasons = series.seasons.orEmpty().filter { it.episodes.isNotEmpty() }
        val seasonNumbers = seasons.map { it.number.toString() }
        val episodes = seasons.flatMap { it.episodes }
        val seasonOfEpisode = seasons.flatMap { season -> season.episodes.map { season.number.toString() } }

        val opened = episodes.indexOfFirst { it.id == series.openedEpisode.id }
        return seasonsHandler.handleList(seasonNumbers)
            .andThen(episodesHandler.handleList(createSeriesEpisodeItemsAction(episodes)))
            .andThen(if (opened >= 0) {
                episodesHandler.scrollToPosition(opened)
                    .andThen(seasonsHandler.scrollToPosition(seasonNumbers.indexOf(seasonOfEpisode[opened])))
            } else Completable.complete())
            .toSingleDefault(seasonOfEpisode)
    }
}
