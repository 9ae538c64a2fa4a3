/*
 * Builds the episodes row's cards from episode details, one card per episode, in the same order.
 */
package lv.shortcut.domain

import javax.inject.Inject
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesEpisodeItem

/** The episodes row's cards, titled "number. title". */
class CreateSeriesEpisodeItemsAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
) {
    /**
     * Episode 3 titled "Pilot" reads "3. Pilot"; without a number, only the title shows. The
     * poster URL comes from the episode's id.
     */
    operator fun invoke(episodes: List<MovieDetails>): List<SeriesEpisodeItem> = episodes.map { episode ->
        SeriesEpisodeItem(
            id = episode.id,
            title = episode.episodeNumber?.let { "$it. ${episode.title}" } ?: episode.title,
            posterUrl = imageUrlRepository.getVodPosterUrl(episode.id),
        )
    }
}
