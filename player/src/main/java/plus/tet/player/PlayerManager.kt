package plus.tet.player

import android.content.Context
import android.os.Bundle
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.EventRepository.Inclusivity.EXCLUSIVE
import lv.shortcut.data.epgs.EventRepository.Inclusivity.INCLUSIVE
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.time.Time
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.Vod
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.di.PlayerScope
import plus.tet.player.di.SavedState
import plus.tet.player.model.Media
import plus.tet.player.model.TetPlayerStreamException
import plus.tet.player.model.TetPlayerStreamsRegionNotAllowedException
import retrofit2.HttpException
import timber.log.Timber

/**
 * Turns what to play into a media and its stream, and plays it: a channel live or from a
 * programme's start, a film or episode from where it was left, a trailer. Keeps what played in the
 * saved state, so the next player of the screen goes on with it.
 */
@PlayerScope
class PlayerManager @Inject constructor(
    private val player: TetPlusPlayer,
    @ApplicationContext private val context: Context,
    private val mediaItemFactory: MediaItemFactory,
    private val vodRepository: VodRepository,
    private val cwtRepository: CwtRepository,
    private val schedulers: SchedulerProvider,
    private val channelRepository: ChannelRepository,
    private val eventRepository: EventRepository,
    private val observeLiveChannelEventsQuery: ObserveLiveChannelEventsQuery,
    private val time: Time,
    @SavedState private val savedState: Bundle,
    private val connectivityNotifier: ConnectivityNotifier,
    private val playerAnalytics: PlayerAnalytics,
    private val errorHandler: ErrorHandler,
    private val mediaManager: MediaManager,
) {
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val endedSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()
    private var loading: Disposable = Disposables.disposed()

    val isLoading: Observable<Boolean> = loadingSubject.distinctUntilChanged()

    /** The media ended and nothing follows it. */
    val ended: Observable<Unit> = endedSubject

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) onEnded()
        }
    }

    fun start() {
        player.addListener(listener)
        errorHandler.start()
        // Back online: a stream that failed meanwhile is tried again.
        connectivityNotifier.observeConnectivity.skip(1)
            .filter { it.isConnected }
            .observeOn(schedulers.main)
            .subscribeBy(onNext = { if (player.playerError != null && mediaManager.currentMedia != null) player.prepare() })
            .addTo(disposables)
    }

    /** Plays what the saved state holds, if anything. */
    fun restore() {
        savedState.getParcelable<PlaybackParams>(KEY_PARAMS)?.let(::play)
    }

    fun play(params: PlaybackParams) {
        val media = when (params) {
            is PlaybackParams.TvParams -> Single.just(params.channel to params.event)
                .flatMap { (channel, event) -> tvStart(channel, event) }
            is PlaybackParams.TvIdParams -> channelRepository.getChannel(params.channelId).flatMap { channel ->
                val event = params.eventId?.let { eventRepository.getEvent(it).map { event -> listOf(event) } }
                    ?: observeLiveChannelEventsQuery(channel.id).firstOrError().map { listOfNotNull(it.getOrNull()) }
                event.flatMap { tvStart(channel, it.firstOrNull()) }
            }
            is PlaybackParams.VodIdParams -> vodStart(params.vodId)
            is PlaybackParams.VodParams -> vodStart(params.vod.vodId)
            is PlaybackParams.VodTrailerIdParams -> trailerStart(params.vodId)
            is PlaybackParams.VodTrailerParams -> trailerStart(params.vod.vodId)
        }
        load(media)
        playerAnalytics.track("play", params.toString())
    }

    /** Plays the TV media from the moment given, within its programme (start over, seeking back): its archive stream starts at the programme's start. */
    fun playTvFrom(moment: Long) {
        val media = mediaManager.currentMedia as? Media.TV ?: return
        val start = media.event?.startTimeUnix ?: return
        load(Single.just(Start(media.copy(isLive = false), start, moment - start)))
    }

    /** The programme on the stream ended: the media moves on to the next, the stream plays on. */
    fun onEventEnded() {
        val media = mediaManager.currentMedia as? Media.TV ?: return
        val end = media.event?.endTimeUnix ?: return
        eventRepository.getEvents(EventRepository.Params(end, EXCLUSIVE, end, INCLUSIVE), media.channel.id)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onSuccess = { events ->
                    mediaManager.setMedia(media.copy(event = events.firstOrNull { it.startTimeUnix >= end }), mediaManager.streamStartTime)
                },
                // The stream plays on; the screen keeps the last programme.
                onError = { Timber.w(it, "No programme after %s", media.event) },
            )
            .addTo(disposables)
    }

    /** What plays and where, for the next player. */
    fun saveState() {
        val params = when (val media = mediaManager.currentMedia) {
            // Live goes on with what is on air then.
            is Media.TV -> if (media.isLive) PlaybackParams.TvIdParams(media.channel.id, null) else PlaybackParams.TvParams(media.channel, media.event)
            // The position goes to continue-watching as the player goes, and comes back from it.
            is Media.Vod -> PlaybackParams.VodIdParams(media.movie.id, media.series?.id)
            is Media.Trailer -> PlaybackParams.VodTrailerIdParams(media.vodId)
            null -> null
        }
        savedState.putParcelable(KEY_PARAMS, params)
    }

    fun release() {
        saveState()
        loading.dispose()
        disposables.clear()
        errorHandler.release()
        player.removeListener(listener)
        player.release()
    }

    private fun onEnded() {
        val media = mediaManager.currentMedia
        val next = (media as? Media.Vod)?.nextEpisode
        if (next != null && mediaManager.isBingeEnabled) {
            play(PlaybackParams.VodIdParams(next.id, media.series?.id))
        } else {
            endedSubject.onNext(Unit)
        }
    }

    private fun load(start: Single<Start>) {
        loading.dispose()
        loadingSubject.onNext(true)
        loading = start.flatMap { start ->
            mediaItemFactory.create(start.media, start.streamStartTime.takeUnless { (start.media as? Media.TV)?.isLive == true })
                .onErrorResumeNext { error: Throwable -> Single.error(streamError(error)) }
                .map { item -> start to item }
        }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doFinally { loadingSubject.onNext(false) }
            .subscribeBy(
                onSuccess = { (start, item) ->
                    mediaManager.setMedia(start.media, start.streamStartTime)
                    player.load(item, start.positionMillis)
                },
                onError = errorHandler::onError,
            )
    }

    private fun streamError(error: Throwable): Throwable =
        if (error is HttpException && error.code() == HTTP_REGION_NOT_ALLOWED) {
            TetPlayerStreamsRegionNotAllowedException(error)
        } else {
            TetPlayerStreamException(error)
        }

    /** Live for a programme on air or none; else from the programme's start (catch-up). */
    private fun tvStart(channel: Channel, event: Event?): Single<Start> {
        val now = time.now()
        val isLive = event == null || event.getEventStatus(now) != Event.Status.PAST
        return Single.just(Start(Media.TV(channel, event, isLive), if (isLive) now else event!!.startTimeUnix, 0))
    }

    /** A film, or an episode (an episode's or a series' id opens the series on it) from where it was left. */
    private fun vodStart(vodId: Vod.Id): Single<Start> =
        vodRepository.getVodDetails(vodId).map { details ->
            when (details) {
                is MovieDetails -> Media.Vod(details, null, null, null)
                is SeriesDetails -> episodeMedia(details.openedEpisode, details)
            }
        }.flatMap { media ->
            cwtRepository.getPosition(UserContentDataType.VOD, media.movie.id.value)
                .map { seconds -> if (seconds >= media.movie.duration - FINISHED_SECONDS) 0L else seconds * 1000L }
                .onErrorReturnItem(0L)
                .map { Start(media, 0, it) }
        }

    private fun episodeMedia(episode: MovieDetails, series: SeriesDetails): Media.Vod {
        val episodes = series.seasons.orEmpty().flatMap { it.episodes }
        val index = episodes.indexOfFirst { it.id == episode.id }
        return Media.Vod(
            movie = episode,
            series = series,
            previousEpisode = episodes.getOrNull(index - 1).takeIf { index > 0 },
            nextEpisode = episodes.getOrNull(index + 1).takeIf { index >= 0 },
        )
    }

    private fun trailerStart(vodId: Vod.Id): Single<Start> = vodRepository.getVodDetails(vodId).map { details ->
        val title = when (details) {
            is MovieDetails -> details.title
            is SeriesDetails -> details.title
        }
        Start(Media.Trailer(vodId, title), 0, 0)
    }

    /** A media, the moment its stream starts at (TV), and the position to start from. */
    private data class Start(val media: Media, val streamStartTime: Long, val positionMillis: Long)

    private companion object {
        const val KEY_PARAMS = "PlayerManager.params"
        const val HTTP_REGION_NOT_ALLOWED = 451

        /** Less than this left: the film was seen to the end and starts again. */
        const val FINISHED_SECONDS = 60
    }
}
