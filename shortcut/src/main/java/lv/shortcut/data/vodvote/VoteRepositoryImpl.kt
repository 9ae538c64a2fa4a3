/*
 * Reads and sets the user's vote on a film or series, each call first getting the current token
 * and sending it as a bearer Authorization header.
 */
package lv.shortcut.data.vodvote

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.model.Vod
import lv.shortcut.model.Vote

class VoteRepositoryImpl @Inject constructor(
    private val voteService: VoteService,
    private val tokenRepository: TokenRepository,
) : VoteRepository {

    override fun getVote(vodId: Vod.Id): Single<Vote> =
        tokenRepository.getToken().flatMap { voteService.getVote("Bearer $it", vodId.value) }

    override fun vote(vodId: Vod.Id, opinion: Vote.UserOpinion?): Single<Vote> =
        tokenRepository.getToken().flatMap {
            // The opinion, null included, goes into the request body unchanged.
            voteService.vote("Bearer $it", vodId.value, VoteService.VoteRequest(opinion))
        }
}
