/*
 * Runs a film's vote in two steps. It first loads and shows the current vote, then handles vote
 * clicks one by one, sending each to the repository and showing the returned vote through
 * voteStatus. A local variable holds the last vote, so clicks can be compared against it.
 */
package lv.shortcut.domain

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.events.SelectItemEventButton
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.data.vodvote.VoteRepository
import lv.shortcut.model.Vote
import lv.shortcut.model.VodMetadata
import lv.shortcut.rx.SchedulerProvider

/**
 * The rating screen: shows the votes on the film, and takes the user's. Voting needs a signed-in
 * user (else authRequired runs); clicking one's own vote again takes it back. onResult tells
 * whether each vote went through.
 */
class UCObserveMovieVoteChanges @Inject constructor(
    private val voteRepository: VoteRepository,
    private val userIsLoggedInAction: UserIsLoggedInAction,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
) {
    operator fun invoke(
        vod: VodMetadata,
        voteClicks: Observable<TrackableVote>,
        voteStatus: (Vote) -> Completable,
        authRequired: Completable,
        onResult: (Boolean) -> Unit,
    ): Completable {
        // Holds the last vote shown; both steps write it, and each click compares its opinion with
        // it.
        var current: Vote? = null
        val shown = voteRepository.getVote(vod.vodId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .flatMapCompletable { vote -> current = vote; voteStatus(vote) }
        // concatMap handles one click at a time, so each click sees the vote the previous one
        // returned. A guest's click runs authRequired and sends nothing.
        val votes = voteClicks.concatMapCompletable { click ->
            if (!userIsLoggedInAction()) return@concatMapCompletable authRequired
            analyticsTracker.trackItemSelection(
                SelectItemEventButton("vote_${click.opinion.name.lowercase()}", true), click.screen, vod.vodId.value
            )
            // Clicking the opinion already held sends null, which takes the vote back; clicking
            // any other opinion sends that opinion.
            val opinion = click.opinion.takeIf { it != current?.userOpinion }
            // A failed vote reports false and completes, so later clicks still go through.
            voteRepository.vote(vod.vodId, opinion)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .flatMapCompletable { vote -> current = vote; voteStatus(vote) }
                .doOnComplete { onResult(true) }
                .onErrorComplete { onResult(false); true }
        }
        // Clicks are subscribed only after the first vote is shown; if loading that vote fails,
        // the whole Completable fails.
        return shown.andThen(votes)
    }
}
