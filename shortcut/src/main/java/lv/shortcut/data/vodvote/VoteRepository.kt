package lv.shortcut.data.vodvote

import io.reactivex.Single
import lv.shortcut.model.Vod
import lv.shortcut.model.Vote

/** Likes and dislikes of films and series. */
interface VoteRepository {

    fun getVote(vodId: Vod.Id): Single<Vote>

    fun vote(vodId: Vod.Id, opinion: Vote.UserOpinion?): Single<Vote>
}
