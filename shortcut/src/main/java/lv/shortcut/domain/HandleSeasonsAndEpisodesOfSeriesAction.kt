package lv.shortcut.domain

import javax.inject.Inject
import lv.shortcut.model.SeriesDetails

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
        episodesHandler: ListRowHandler<lv.shortcut.model.SeriesEpisodeItem>,
    ): List<String> {
        val seasons = series.seasons.orEmpty().filter { it.episodes.isNotEmpty() }
        val seasonNumbers = seasons.map { it.number.toString() }
        val episodes = seasons.flatMap { it.episodes }
        val seasonOfEpisode = seasons.flatMap { season -> season.episodes.map { season.number.toString() } }

        seasonsHandler.setItems(seasonNumbers)
        episodesHandler.setItems(createSeriesEpisodeItemsAction(episodes))
        val opened = episodes.indexOfFirst { it.id == series.openedEpisode.id }
        if (opened >= 0) {
            episodesHandler.selectItem(opened)
            seasonsHandler.selectItem(seasonNumbers.indexOf(seasonOfEpisode[opened]))
        }
        return seasonOfEpisode
    }
}
