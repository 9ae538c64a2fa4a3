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
 * the episode's season. Runs until disposed; rows that failed to fill are filled again by
 * [retryAction]. [selectionHandler] opens an episode picked from the row; the row's clicks reach the
 * details view model (onItemClicked), which opens it the same way, so this use case calls it nowhere yet.
 */
class UCHandleRetrievingSeasonsAndEpisodesOfSeries @Inject constructor(
    private val handleSeasonsAndEpisodesOfSeriesAction: HandleSeasonsAndEpisodesOfSeriesAction,
) {
    operator fun invoke(
        metadata: VodMetadata,
        seasonsHandler: ListRowHandler<String>,
        episodesHandler: ListRowHandler<SeriesEpisodeItem>,
        retryAction: () -> Unit,
        seasonNrPicker: Observable<String>,
        episodeItemSelection: Observable<Int>,
        selectionHandler: (SeriesEpisodeItem) -> Unit,
    ): Completable = when (metadata) {
        is MovieDetails -> seasonsHandler.handleList(emptyList()).andThen(episodesHandler.handleList(emptyList()))
        is SeriesDetails -> handleSeasonsAndEpisodesOfSeriesAction(metadata, seasonsHandler, episodesHandler)
            .flatMapCompletable { seasonOfEpisode ->
                val seasonNumbers = seasonOfEpisode.distinct()
                Completable.mergeArray(
                    seasonNrPicker.concatMapCompletable { season ->
                        seasonOfEpisode.indexOf(season).takeIf { it >= 0 }?.let(episodesHandler::scrollToPosition)
                            ?: Completable.complete()
                    },
                    episodeItemSelection.concatMapCompletable { position ->
                        seasonOfEpisode.getOrNull(position)?.let { seasonsHandler.scrollToPosition(seasonNumbers.indexOf(it)) }
                            ?: Completable.complete()
                    },
                )
            }
    }.retryLater(retryAction)
}
