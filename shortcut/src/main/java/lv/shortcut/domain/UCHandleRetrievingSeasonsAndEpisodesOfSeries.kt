package lv.shortcut.domain

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.SeriesEpisodeItem
import lv.shortcut.model.VodMetadata

/**
 * The seasons and episodes rows of the details screen. A film hides both. For a series, picking a
 * season moves the episodes row to its first episode, and moving along the episodes row selects
 * the episode's season. Runs until disposed.
 */
class UCHandleRetrievingSeasonsAndEpisodesOfSeries @Inject constructor(
    private val handleSeasonsAndEpisodesOfSeriesAction: HandleSeasonsAndEpisodesOfSeriesAction,
) {
    operator fun invoke(
        metadata: VodMetadata,
        seasonsHandler: ListRowHandler<String>,
        episodesHandler: ListRowHandler<SeriesEpisodeItem>,
        seasonNrPicker: Observable<String>,
        episodeItemSelection: Observable<Int>,
    ): Completable = when (metadata) {
        is MovieDetails -> Completable.fromAction {
            seasonsHandler.setItems(emptyList())
            episodesHandler.setItems(emptyList())
        }
        is SeriesDetails -> Completable.defer {
            val seasonOfEpisode = handleSeasonsAndEpisodesOfSeriesAction(metadata, seasonsHandler, episodesHandler)
            val seasonNumbers = seasonOfEpisode.distinct()
            Observable.merge(
                seasonNrPicker.doOnNext { season ->
                    seasonOfEpisode.indexOf(season).takeIf { it >= 0 }?.let(episodesHandler::selectItem)
                },
                episodeItemSelection.doOnNext { position ->
                    seasonOfEpisode.getOrNull(position)?.let { seasonsHandler.selectItem(seasonNumbers.indexOf(it)) }
                },
            ).ignoreElements()
        }
    }
}
