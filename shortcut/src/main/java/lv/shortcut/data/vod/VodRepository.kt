package lv.shortcut.data.vod

import io.reactivex.Single
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

/** The catalogue's films, series and episodes. */
interface VodRepository {

    fun getVodDetails(id: Vod.Id): Single<VodMetadata>

    /** The series with its seasons, opened at the episode given (or its first). */
    fun getSeriesDetails(seriesId: Vod.Id, episodeId: Vod.Id?): Single<VodMetadata>
}
