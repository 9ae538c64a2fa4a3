/*
 * Each REST call first takes the session token from TokenRepository and sends it as a Bearer
 * Authorization header, so a token failure fails the call before any request is made. The
 * continue-watching list goes through the GraphQL client, without that header here.
 */
package lv.shortcut.data.cwt.impl

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.cwt.CwtRemoteDataSource
import lv.shortcut.data.cwt.CwtService
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.data.usercontent.UserContentQuery
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.network.TetApolloClient

/** Positions over REST on the session's token; the list over GraphQL. */
class CwtRemoteDataSourceImpl @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val service: CwtService,
    private val apolloClient: TetApolloClient,
) : CwtRemoteDataSource {

    override fun getPosition(type: UserContentDataType, id: String): Single<Int> =
        tokenRepository.getToken().flatMap { service.getPosition("Bearer $it", type.path, id) }.map { it.position }

    override fun savePosition(type: UserContentDataType, id: String, position: Int): Completable =
        tokenRepository.getToken()
            .flatMapCompletable { service.savePosition("Bearer $it", type.path, id, CwtService.Position(position)) }

    override fun delete(type: UserContentDataType, id: String): Completable =
        tokenRepository.getToken().flatMapCompletable { service.delete("Bearer $it", type.path, id) }

    /**
     * continueWatching names the list UserContentQuery asks for; only its page is returned.
     */
    override fun getContinueWatching(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        apolloClient.query(UserContentQuery("continueWatching", type, page, pageSize)).map { it.page }

    /**
     * Turns the enum name into the path segment, e.g. VOD into vod, giving cwt/vod/{id}.
     */
    private val UserContentDataType.path get() = name.lowercase()
}
