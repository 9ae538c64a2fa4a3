package lv.shortcut.data.favorites

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.model.Vod

/** The signed-in profile's favourite programmes, films and series. */
interface FavoritesRepository {

    fun getEpgStatus(eventId: String): Single<Boolean>

    fun addEpgToFavorites(eventId: String): Completable

    fun removeEpgFromFavorites(eventId: String): Completable

    fun getVodStatus(vodId: Vod.Id): Single<Boolean>

    fun addVodToFavorites(vodId: Vod.Id): Completable

    fun removeVodFromFavorites(vodId: Vod.Id): Completable

    /** A page (from 0) of the favourites of the type, the latest added first. */
    fun getFavorites(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage>
}
