package lv.shortcut.features.vod.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.shortcut.model.Vod

/** What the details screen opens: a film, a series (on an episode), or an id of either kind. */
sealed class VodInput : Parcelable {

    /** A film; isTrailer: opened to show its trailer. */
    @Parcelize
    data class Movie(val id: Vod.Id, val isTrailer: Boolean? = null) : VodInput()

    @Parcelize
    data class Series(val seriesId: Vod.Id, val episodeId: Vod.Id? = null) : VodInput()

    /** An id from outside (a banner, a link): a film, a series or an episode. */
    @Parcelize
    data class Unknown(val id: Vod.Id, val isTrailer: Boolean? = null) : VodInput()
}
