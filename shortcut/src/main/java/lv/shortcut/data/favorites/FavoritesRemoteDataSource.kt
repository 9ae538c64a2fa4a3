/*
 * Backend operations on the profile's favourites: status checks and changes are scoped by a
 * UserContentDataType and a string id, and listing by type, page and page size.
 */
package lv.shortcut.data.favorites

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType

interface FavoritesRemoteDataSource {

    fun isFavorite(type: UserContentDataType, id: String): Single<Boolean>

    fun add(type: UserContentDataType, id: String): Completable

    fun remove(type: UserContentDataType, id: String): Completable

    fun getFavorites(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage>
}
