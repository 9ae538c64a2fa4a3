/*
 * Every details call goes through query, which turns an absent item into NoSuchElementException.
 * getVodDetails then branches on the item's type, so a series or an episode costs a second query,
 * for the series. toMovie is the one conversion to MovieDetails, used for films, single episodes
 * and each episode of a series.
 */
package lv.shortcut.data.vod

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.Season
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.VodWatchState
import lv.shortcut.network.TetApolloClient

/** Details over GraphQL (with the user's rentals and watch state), recommendations over REST. */
class VodRepositoryImpl @Inject constructor(
    private val appLanguageManager: AppLanguageManager,
    private val vodService: VodService,
    private val apollo: TetApolloClient,
) : VodRepository {

    /**
     * This takes the same path as getVodDetails, so a series id still yields SeriesDetails.
     */
    override fun getMovieDetails(id: Vod.Id): Single<VodMetadata> = getVodDetails(id)

    override fun getSeriesDetails(seriesId: Vod.Id, episodeId: Vod.Id?): Single<VodMetadata> =
        query(seriesId).map { series ->
            val seasons = series.seasons.orEmpty().map { season -> Season(season.number, season.episodes.map(::toMovie)) }
            val episodes = seasons.flatMap(Season::episodes)
            // A null episodeId, or one found in no season, opens the first episode of the first
            // season in the backend's order. A series with no episodes at all fails.
            val opened = episodes.firstOrNull { it.id == episodeId } ?: episodes.firstOrNull()
                ?: throw NoSuchElementException("Series ${seriesId.value} has no episodes")
            SeriesDetails(Vod.Id(series.id), series.title, opened, seasons)
        }

    override fun getVodDetails(id: Vod.Id): Single<VodMetadata> =
        query(id).flatMap { vod ->
            when (vod.type) {
                SERIES -> getSeriesDetails(id, null)
                // An episode opens inside its series, e.g. episode e7 of s1 queries e7, then s1,
                // and opens e7. An episode without a seriesId throws NullPointerException here.
                EPISODE -> getSeriesDetails(Vod.Id(vod.seriesId!!), id)
                else -> Single.just(toMovie(vod))
            }
        }

    override fun getEpisode(episodeId: Vod.Id): Single<MovieDetails> = query(episodeId).map(::toMovie)

    override fun getRecommendations(id: Vod.Id): Single<List<ContentLibraryCategoryItem>> =
        vodService.getRecommendations(id.value, appLanguageManager.getAppLanguage()).map { list ->
            list.map {
                // Any type other than series becomes a Movie that keeps the tvod flag; series drop
                // it.
                if (it.type == SERIES) {
                    ContentLibraryCategoryItem.Series(Vod.Id(it.id), it.title)
                } else {
                    ContentLibraryCategoryItem.Movie(Vod.Id(it.id), it.title, it.tvod)
                }
            }
        }

    /**
     * A null vod becomes an error here, so callers never receive a null item.
     */
    private fun query(id: Vod.Id): Single<VodQuery.Vod> =
        apollo.query(VodQuery(id.value)).map { it.vod ?: throw NoSuchElementException("No VOD ${id.value}") }

    /**
     * valueOf throws IllegalArgumentException for a rights or watch-state string with no matching
     * enum constant, which fails the whole Single. content is set only when creditsStart is
     * present.
     */
    private fun toMovie(vod: VodQuery.Vod) = MovieDetails(
        id = Vod.Id(vod.id),
        title = vod.title,
        originalTitle = vod.originalTitle,
        description = vod.description,
        year = vod.year,
        duration = vod.duration,
        imdbRating = vod.imdbRating,
        genres = vod.genres,
        audioLanguages = vod.audioLanguages,
        subtitleLanguages = vod.subtitleLanguages,
        maturityRating = vod.maturityRating,
        directors = vod.directors,
        actors = vod.actors,
        hasTrailer = vod.hasTrailer,
        rights = vod.rights.map { Vod.Rights.valueOf(it) },
        sku = vod.sku?.let(::Sku),
        isPurchased = vod.purchased,
        watchState = VodWatchState.valueOf(vod.watchState),
        content = vod.creditsStart?.let { Vod.Content(it) },
        seasonNumber = vod.seasonNumber,
        episodeNumber = vod.episodeNumber,
        serviceId = vod.serviceId,
        recap = vod.recap,
        intro = vod.intro,
    )

    private companion object {
        const val SERIES = "series"
        const val EPISODE = "episode"
    }
}
