/*
 * Sends status, add and remove over Retrofit and reads the lists through Apollo. The three REST
 * calls first fetch the session token and send it as a Bearer header, using the type's lowercased
 * enum name as the path segment. A token failure fails the call before any request is made. The
 * paged list is a UserContentQuery under the key favorites, unwrapped to its page.
 */
package lv.shortcut.data.favorites.impl

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.favorites.FavoritesRemoteDataSource
import lv.shortcut.data.favorites.FavoritesService
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.data.usercontent.UserContentQuery
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.network.TetApolloClient

/** Marks and unmarks over REST on the session's token; the lists over GraphQL. */
class FavoritesRemoteDataSourceImpl @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val service: FavoritesService,
    private val apolloClient: TetApolloClient,
) : FavoritesRemoteDataSource {

    override fun isFavorite(type: UserContentDataType, id: String): Single<Boolean> =
        tokenRepository.getToken().flatMap { service.getStatus("Bearer $it", type.path, id) }.map { it.isFavorite }

    override fun add(type: UserContentDataType, id: String): Completable =
        tokenRepository.getToken().flatMapCompletable { service.add("Bearer $it", type.path, id) }

    override fun remove(type: UserContentDataType, id: String): Completable =
        tokenRepository.getToken().flatMapCompletable { service.remove("Bearer $it", type.path, id) }

    override fun getFavorites(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        apolloClient.query(UserContentQuery("favorites", type, page, pageSize)).map { it.page }

    /**
     * For example, the VOD constant gives the path segment vod.
     */
    private val UserContentDataType.path get() = name.lowercase()
}
