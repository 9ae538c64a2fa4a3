/*
 * Guided-step screen that lets the user like or dislike a VOD and shows the current like and
 * dislike counts. The VOD arrives as a parcelable argument. onCreate hands it to
 * UCObserveMovieVoteChanges together with a shared stream of vote clicks, a vote-rendering
 * callback and an auth-required action. Clicks on the two actions are pushed into that stream, and
 * vote updates redraw the actions. Outcomes go back through the activity's fragment manager as a
 * fragment result under REQUEST_KEY.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidedAction
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.domain.TrackableVote
import lv.shortcut.domain.UCObserveMovieVoteChanges
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata
import lv.shortcut.model.Vote
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment

class RateOptionsFragment : BaseGuidedStepSupportFragment(), TrackableScreen {

    /**
     * Outcome posted under REQUEST_KEY. It travels as a Serializable enum inside the bundle.
     */
    enum class Result {
        SUCCESS,
        AUTH_REQUIRED;

        fun toBundle(): Bundle {
            return bundleOf(KEY_RESULT to this)
        }

        companion object {
            private const val KEY_RESULT = "RateOptionsFragment.Result.KEY_RESULT"

            /**
             * Throws IllegalStateException when the key is absent or holds another type, so call
             * it only on bundles produced by toBundle.
             */
            fun fromBundle(bundle: Bundle): Result {
                return bundle.getSerializable(KEY_RESULT) as? Result
                    ?: error("No result in bundle")
            }
        }
    }

    companion object {
        /**
         * Key on the activity's supportFragmentManager; a listener registered there receives the
         * Bundle that Result.fromBundle decodes.
         */
        const val REQUEST_KEY = "RateOptionsFragment.REQUEST_KEY"
        private const val EXTRA_MOVIE = "RateOptionsFragment.extraMovie"
        /**
         * Action ids matched in onGuidedActionClicked to map rows to vote opinions.
         */
        const val LIKE_ID = 0L
        const val DISLIKE_ID = 1L

        fun newInstance(vod: Vod) = RateOptionsFragment().apply {
            arguments = bundleOf(EXTRA_MOVIE to vod)
        }

        fun newInstance(vod: VodMetadata) = RateOptionsFragment().apply {
            arguments = bundleOf(EXTRA_MOVIE to vod)
        }
    }

    override val analyticsScreen = Screen.SVOD_MOVIE

    @Inject
    lateinit var observeMovieVoteChanges: UCObserveMovieVoteChanges

    /**
     * Stays null when no argument was given; in that case no vote observation is started.
     */
    private var vod: VodMetadata? = null
    private var likeAction: GuidedAction? = null
    private var dislikeAction: GuidedAction? = null

    private val voteClicks = PublishSubject.create<TrackableVote>()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        vod = arguments?.getParcelable(EXTRA_MOVIE)
        // GuidedStepSupportFragment.onCreate runs onCreateActions, so likeAction and dislikeAction
        // already exist when the subscription below starts delivering votes.
        super.onCreate(savedInstanceState)
        if (vod != null) {
            observeMovieVoteChanges(vod!!, voteClicks.share(), voteStatus, showAuthRequired(), { success ->
                if (success && activity != null && !requireActivity().isFinishing) {
                    requireActivity()
                        .supportFragmentManager
                        .setFragmentResult(REQUEST_KEY, Result.SUCCESS.toBundle())
                }
            })
                .subscribeBy(onError = { Timber.w(it, "Error observing votes") })
                .addTo(disposables)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so observeMovieVoteChanges is injected before onCreate
        // uses it.
        Application.tvAppComponent.inject(this)
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // A plain view filling the container with the black_50 colour, drawn behind the guided
        // step.
        return View(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_50))
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Built without titles or icons; voteStatus fills in counts and icons once vote data
        // arrives.
        likeAction = GuidedAction.Builder(requireContext()).build().apply { id = LIKE_ID }
        dislikeAction = GuidedAction.Builder(requireContext()).build().apply { id = DISLIKE_ID }
        actions.add(likeAction!!)
        actions.add(dislikeAction!!)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Any other id maps to null and emits nothing. Each vote is tagged with this screen for
        // analytics.
        val trackedAction = when (action.id) {
            LIKE_ID -> Vote.UserOpinion.LIKE
            DISLIKE_ID -> Vote.UserOpinion.DISLIKE
            else -> null
        }
        trackedAction?.let { voteClicks.onNext(TrackableVote(it, screen = analyticsScreen)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the vote subscription stops callbacks from touching the fragment or its
        // activity after destruction.
        disposables.clear()
    }

    /**
     * Deferred: the result is posted only when the use case subscribes to this Completable, and
     * requireActivity throws if the fragment is detached then.
     */
    private fun showAuthRequired() = Completable.fromAction {
        requireActivity()
            .supportFragmentManager
            .setFragmentResult(REQUEST_KEY, Result.AUTH_REQUIRED.toBundle())
    }

    /**
     * Rendering callback passed to the use case. Each Vote yields a Completable that sets both
     * counts and icons when run. Example: likes 12, dislikes 3 and opinion LIKE give titles "12"
     * and "3", with only the like icon tinted.
     */
    private val voteStatus = { vote: Vote ->
        Completable.fromAction {
            likeAction?.title = vote.likes.toString()
            val icLike = ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_tv)
            if (vote.userOpinion == Vote.UserOpinion.LIKE) {
                // mutate gives this drawable its own state so the tint does not spread to other
                // users of the resource. A fresh drawable is fetched on each update, so an opinion
                // that was removed leaves the icon untinted.
                icLike?.mutate()?.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.ic_like_liked),
                    PorterDuff.Mode.SRC_IN
                )
            }
            likeAction?.icon = icLike
            // Redraws only this row; its position comes from the fragment's current action list.
            notifyActionChanged(actions.indexOf(likeAction))
            dislikeAction?.title = vote.dislikes.toString()
            val icDislike = ContextCompat.getDrawable(requireContext(), R.drawable.ic_dislike_tv)
            if (vote.userOpinion == Vote.UserOpinion.DISLIKE) {
                icDislike?.mutate()?.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.ic_dislike_disliked),
                    PorterDuff.Mode.SRC_IN
                )
            }
            dislikeAction?.icon = icDislike
            notifyActionChanged(actions.indexOf(dislikeAction))
        }
    }
}
