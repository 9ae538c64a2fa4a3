/*
 * Maps a page's entries one to one into a series or a movie item by their kind. Each item gets its
 * poster from ImageUrlRepository by the entry id.
 */
package lv.shortcut.features.usercontent.usecase

import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.model.UserContentVodItem
import lv.shortcut.model.Vod

/** The list items of a page's films and series. */
class CreateUserContentVodItemsQuery @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
    languageRepository: LanguageRepository,
    stringProvider: StringProvider,
) {
    operator fun invoke(entries: List<UserContentPage.Entry>): List<UserContentListItem> = entries.map { entry ->
        val posterUrl = imageUrlRepository.getVodPosterUrl(Vod.Id(entry.id))
        // Only the exact kind "SERIES" makes a series. Any other kind, null included, becomes a
        // movie.
        if (entry.kind == KIND_SERIES) {
            // The episode id is wrapped only when the entry has one, and otherwise stays null.
            UserContentListItem.VodItem.SeriesItem(
                UserContentVodItem.SeriesItem(Vod.Id(entry.id), entry.title, posterUrl, entry.episodeId?.let { Vod.Id(it) })
            )
        } else {
            // The pay-per-view badge shows only when isTvod is true; null counts as false.
            UserContentListItem.VodItem.MovieItem(
                UserContentVodItem.MovieItem(Vod.Id(entry.id), entry.title, posterUrl, entry.isTvod == true)
            )
        }
    }

    private companion object {
        const val KIND_SERIES = "SERIES"
    }
}
