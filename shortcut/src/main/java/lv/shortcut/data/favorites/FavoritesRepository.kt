package lv.shortcut.data.favorites

import io.reactivex.Completable
import io.reactivex.Single

/** The user's favourite programmes. */
interface FavoritesRepository {
    /** Whether the programme is among the favourites. */
    fun getEpgStatus(eventId: String): Single<Boolean>

    fun addEpgToFavorites(eventId: String): Completable

    fun removeEpgFromFavorites(eventId: String): Completable
}
