package lv.shortcut.features.usercontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An item of the favourites or continue-watching rows and grids. */
sealed class UserContentListItem : Parcelable {

    @Parcelize
    data class EpgItem(val item: UserContentEpgItem, val isInFuture: Boolean) : UserContentListItem()

    sealed class VodItem : UserContentListItem() {
        abstract val item: UserContentVodItem

        @Parcelize
        data class MovieItem(override val item: UserContentVodItem.MovieItem) : VodItem()

        @Parcelize
        data class SeriesItem(override val item: UserContentVodItem.SeriesItem) : VodItem()
    }

    /** The last item of a list with more to come: the rows open the whole list, the grid loads more. */
    @Parcelize
    data class LoadingItem(val contentType: UserContentDataType) : UserContentListItem()
}
