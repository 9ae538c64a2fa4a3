package lv.shortcut.features.vod.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Vod

/** What the details screen opens: a film, or a series at one of its episodes. */
sealed class VodInput : Parcelable {

    @Parcelize
    data class Movie(val id: Vod.Id, val isTrailer: Boolean? = null) : VodInput()

    @Parcelize
    data class Series(val seriesId: Vod.Id, val episodeId: Vod.Id? = null) : VodInput()
}
