/*
 * Turns a content library film or series into its row card, taking the poster address from the
 * image repository by the item's own id.
 */
package lv.shortcut.features.vod

import javax.inject.Inject
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.ContentLibraryCategoryItem

class CreateVodListItemAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
) {
    /**
     * Only films carry the TVOD flag, and it becomes the card's badge.
     */
    operator fun invoke(movie: ContentLibraryCategoryItem.Movie): VodListItem =
        VodListItem.MovieItem(movie.id, movie.title, imageUrlRepository.getVodPosterUrl(movie.id), movie.isTvod)

    operator fun invoke(series: ContentLibraryCategoryItem.Series): VodListItem =
        VodListItem.SeriesItem(series.id, series.title, imageUrlRepository.getVodPosterUrl(series.id))
}
