/*
 * Maps the repository's per-kind methods onto the remote source's typed calls. EPG methods pass
 * the event id as it is under EPG, and VOD methods pass the Vod.Id's string under VOD.
 * getFavorites is forwarded unchanged, and nothing is cached, so every call reaches the remote
 * source.
 */
package lv.shortcut.data.favorites.impl

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.favorites.FavoritesRemoteDataSource
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentDataType.EPG
import lv.shortcut.features.usercontent.model.UserContentDataType.VOD
import lv.shortcut.model.Vod

class FavoritesRepositoryImpl @Inject constructor(
    private val remote: FavoritesRemoteDataSource,
) : FavoritesRepository {

    override fun getEpgStatus(eventId: String): Single<Boolean> = remote.isFavorite(EPG, eventId)

    override fun addEpgToFavorites(eventId: String): Completable = remote.add(EPG, eventId)

    override fun removeEpgFromFavorites(eventId: String): Completable = remote.remove(EPG, eventId)

    /**
     * Vod.Id is unwrapped to its value, the string that ends up in the request path.
     */
    override fun getVodStatus(vodId: Vod.Id): Single<Boolean> = remote.isFavorite(VOD, vodId.value)

    override fun addVodToFavorites(vodId: Vod.Id): Completable = remote.add(VOD, vodId.value)

    override fun removeVodFromFavorites(vodId: Vod.Id): Completable = remote.remove(VOD, vodId.value)

    override fun getFavorites(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        remote.getFavorites(type, page, pageSize)
}
