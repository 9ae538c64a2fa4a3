/*
 * Loads the audio and subtitle language lists together, then builds the details screen's model
 * from a VodMetadata. For a series every field but the title is read from its openedEpisode.
 * Language codes are turned into names through those lists.
 */
package lv.shortcut.features.vod

import androidx.annotation.StringRes
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.StringProvider
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.model.LocalLanguage
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodUIDetails

/**
 * A film's or series' details as the details screen shows them: a series shows its title over the
 * opened episode's; languages by their names in the app language.
 */
class CreateVodDetailsItem @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
    private val getMaturityRatingQuery: GetMaturityRatingQuery,
    private val languageRepository: LanguageRepository,
    private val stringProvider: StringProvider,
) {
    /**
     * ratingFormat is the caller's string resource for the IMDb rating. If either language request
     * fails, the whole Single fails.
     */
    operator fun invoke(vod: VodMetadata, @StringRes ratingFormat: Int): Single<VodUIDetails> =
        Singles.zip(languageRepository.getAudioLanguages(), languageRepository.getSubtitleLanguages())
            .map { (audio, subtitles) ->
                val movie = when (vod) {
                    is MovieDetails -> vod
                    is SeriesDetails -> vod.openedEpisode
                }
                // For a film, the subtitle is the original title only when it differs from the
                // title, so an identical one gives null. The duration is held in seconds and shown
                // in whole minutes: 5400 gives 90 and 59 gives 0, while zero or less gives no
                // duration.
                VodUIDetails(
                    title = (vod as? SeriesDetails)?.title ?: movie.title,
                    subtitle = if (vod is SeriesDetails) movie.title else movie.originalTitle?.takeIf { it != movie.title },
                    description = movie.description,
                    episodeIdentifier = if (movie.seasonNumber != null && movie.episodeNumber != null) {
                        // The identifier needs both the season and the episode number. With either
                        // one missing it is null.
                        stringProvider.getString(R.string.vod_episode_identifier, movie.seasonNumber, movie.episodeNumber)
                    } else null,
                    imdbRating = movie.imdbRating?.let { stringProvider.getString(ratingFormat, it.toString()) },
                    duration = movie.duration.takeIf { it > 0 }
                        ?.let { stringProvider.getString(R.string.vod_duration_minutes, it / SECONDS_IN_MINUTE) },
                    releaseYear = movie.year,
                    genres = movie.genres,
                    languages = movie.audioLanguages.map { names(audio, it) },
                    subtitles = movie.subtitleLanguages.map { names(subtitles, it) },
                    maturityRating = getMaturityRatingQuery(movie.maturityRating),
                    directors = movie.directors,
                    actors = movie.actors,
                    posterUrl = imageUrlRepository.getVodPosterUrl(vod.vodId),
                )
            }

    /**
     * A code matching no titleShort is shown as it is, so an unknown "lv" stays "lv".
     */
    private fun names(languages: List<LocalLanguage>, code: String) =
        languages.firstOrNull { it.titleShort == code }?.title ?: code

    private companion object {
        /**
         * Converts the duration's seconds into minutes.
         */
        const val SECONDS_IN_MINUTE = 60
    }
}
