package lv.shortcut.data.vod

import io.reactivex.Single
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

/** Films, series and episodes. An id the backend doesn't know fails with NoSuchElementException. */
interface VodRepository {

    fun getMovieDetails(id: Vod.Id): Single<VodMetadata>

    /** The series opened on the episode, or on its first episode when none is given. */
    fun getSeriesDetails(seriesId: Vod.Id, episodeId: Vod.Id?): Single<VodMetadata>

    /** A film, a series, or an episode (opened in its series): whatever the id is. */
    fun getVodDetails(id: Vod.Id): Single<VodMetadata>

    fun getEpisode(episodeId: Vod.Id): Single<MovieDetails>

    /** Films and series to watch after this one. */
    fun getRecommendations(id: Vod.Id): Single<List<ContentLibraryCategoryItem>>
}
