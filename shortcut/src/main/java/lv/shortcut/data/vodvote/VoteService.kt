package lv.shortcut.data.vodvote

import io.reactivex.Single
import lv.shortcut.model.Vote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/** The votes on films and series; the user's own vote needs their session. */
interface VoteService {

    @GET("votes/{vodId}")
    fun getVote(@Header("Authorization") authorization: String, @Path("vodId") vodId: String): Single<Vote>

    /** Sets the user's vote (a null opinion takes it back); answers the new counts. */
    @PUT("votes/{vodId}")
    fun vote(
        @Header("Authorization") authorization: String,
        @Path("vodId") vodId: String,
        @Body body: VoteRequest,
    ): Single<Vote>

    data class VoteRequest(val userOpinion: Vote.UserOpinion?)
}
