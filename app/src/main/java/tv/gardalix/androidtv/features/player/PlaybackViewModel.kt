/*
 * Drives a TV player screen by wrapping a PlayerController and a set of plugin delegates behind
 * RxJava streams that the view subscribes to. Lifecycle and instance-state calls pass straight to
 * the controller, while an inner listener registered in init feeds the current media, stream
 * loading and errors into subjects. The media subject is combined with five delegate states into
 * the controls row, and loading flags from the stream and from media rights are merged into one
 * loader state. One-off UI requests such as track pickers, binge and still-watching prompts,
 * errors and stop commands go out on a single event stream, and playback requests are passed to
 * the MediaRightsHelper, hiding the controls each time.
 */
package tv.gardalix.androidtv.features.player

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.domain.PlaybackParams.TvIdParams
import lv.shortcut.domain.PlaybackParams.TvParams
import lv.shortcut.domain.PlaybackParams.VodIdParams
import lv.shortcut.domain.PlaybackParams.VodParams
import lv.shortcut.domain.PlaybackParams.VodTrailerIdParams
import lv.shortcut.domain.PlaybackParams.VodTrailerParams
import lv.shortcut.features.mediarights.MediaRightsHelper
import plus.tet.player.PlayerController
import plus.tet.player.model.AudioTrack
import plus.tet.player.model.Media
import plus.tet.player.model.SubtitleTrack
import plus.tet.player.model.TetPlayerMediaException
import plus.tet.player.model.TetPlayerStreamException
import plus.tet.player.model.TetPlayerStreamsRegionNotAllowedException
import plus.tet.player.model.VideoTrack
import plus.tet.player.plugin.AudioPlugin
import plus.tet.player.plugin.BingePlugin
import plus.tet.player.plugin.MetadataPlugin
import plus.tet.player.plugin.SubtitlePlugin
import plus.tet.player.plugin.TransportPlugin
import plus.tet.player.plugin.VideoPlugin
import plus.tet.player.ui.AudioDelegate
import plus.tet.player.ui.BingeDelegate
import plus.tet.player.ui.ContentSectionDelegate
import plus.tet.player.ui.ControlsVisibility
import plus.tet.player.ui.MetadataDelegate
import plus.tet.player.ui.SubtitleDelegate
import plus.tet.player.ui.TransportDelegate
import plus.tet.player.ui.VideoDelegate
import plus.tet.player.ui.model.SkipButtonState
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.player.model.ConnectionState
import tv.gardalix.androidtv.features.player.model.LoaderState
import tv.gardalix.androidtv.features.player.model.PlaybackControlsRow
import tv.gardalix.androidtv.features.player.model.PlayerControlsState

/**
 * Implements MediaRightsHelper only by forwarding each member to the injected helper, so the view
 * can use this ViewModel wherever a helper is expected; as a lifecycle observer it also passes
 * host lifecycle callbacks on to the controller.
 */
class PlaybackViewModel @Inject constructor(
    private val controller: PlayerController,
    private val metadataDelegate: MetadataDelegate,
    private val transportDelegate: TransportDelegate,
    private val audioDelegate: AudioDelegate,
    private val videoDelegate: VideoDelegate,
    private val subtitleDelegate: SubtitleDelegate,
    private val contentSectionDelegate: ContentSectionDelegate,
    private val bingeDelegate: BingeDelegate,
    private val connectivityNotifier: ConnectivityNotifier,
    private val stillWatching: StillWatching,
    private val controlsVisibility: ControlsVisibility,
    private val mediaRightsHelper: MediaRightsHelper
) : ViewModel(), DefaultLifecycleObserver, MediaRightsHelper {

    /**
     * One listener instance, so the same object registered in init can be removed in onCleared.
     */
    private val controllerListener = ControllerListener()

    /**
     * Has no default value, so nothing built on it, including controlsRow, emits until the
     * controller reports its first media.
     */
    private val _media = BehaviorSubject.create<Media>()
    val media: @JvmSuppressWildcards Observable<Media> = _media

    /**
     * Assigned in init rather than inline, because its combiner needs the delegates and the media
     * subject together.
     */
    val controlsRow: @JvmSuppressWildcards Observable<PlaybackControlsRow>

    /**
     * Starts as Idle so the counter below sees a value at once; that first Idle takes the count
     * from 0 to -1, which is clamped back to 0.
     */
    private val _loaderState = BehaviorSubject.createDefault<LoaderState>(LoaderState.Idle)
    /**
     * Turns the helper's boolean loading flag into the same LoaderState type, so it can be merged
     * with stream loading and counted by the same scan.
     */
    private val mediaRightsLoader = mediaRightsHelper.isMediaRightsLoading()
        .map { isLoading ->
            if (isLoading) LoaderState.Loading else LoaderState.Idle
        }

    // Counts pending loading sources; loading is shown while at least one is active
    val loaderState: @JvmSuppressWildcards Observable<LoaderState> = _loaderState
        .mergeWith(mediaRightsLoader)
        .scan(0) { acc, state ->
            when (state) {
                is LoaderState.Idle -> acc - 1
                is LoaderState.Loading -> acc + 1
            }.coerceAtLeast(0)
        }
        .map { acc ->
            if (acc > 0) {
                // Worked example: stream Loading gives 1, rights Loading gives 2, stream Idle
                // gives 1 and the state stays Loading, then rights Idle gives 0 and the state
                // turns Idle. scan also emits its seed 0 first, so subscribers begin with Idle.
                LoaderState.Loading
            } else {
                LoaderState.Idle
            }
        }

    /**
     * A PublishSubject keeps no last value, so an event sent while the view is not subscribed is
     * not replayed to it later.
     */
    private val _events = PublishSubject.create<PlaybackEvent>()
    val events: @JvmSuppressWildcards Observable<PlaybackEvent> = _events

    /**
     * Reduces each connectivity update to its isConnected flag.
     */
    val connectionState: @JvmSuppressWildcards Observable<ConnectionState> =
        connectivityNotifier.observeConnectivity
            .map { connectionInfo ->
                ConnectionState(
                    isConnected = connectionInfo.isConnected
                )
            }

    /**
     * combineLatest waits until both visibility and skip-button state have emitted, so startWith
     * gives subscribers a hidden-controls, hidden-skip state right away; distinctUntilChanged sits
     * before startWith, so it only drops repeats among the combined values.
     */
    val playerControlsState: @JvmSuppressWildcards Observable<PlayerControlsState> =
        Observable.combineLatest(
            controlsVisibility.visibility,
            contentSectionDelegate.skipButtonState,
            ::PlayerControlsState
        )
            .distinctUntilChanged()
            .startWith(
                PlayerControlsState(
                    controlsVisible = false,
                    skipButtonState = SkipButtonState.Hide
                )
            )

    /**
     * Holds subscriptions that last until onCleared, such as the still-watching events.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds subscriptions tied to one player instance; cleared from ControllerListener.onReleased.
     */
    private val pluginDisposables = CompositeDisposable()

    /**
     * Kotlin runs property initializers and this block in textual order, so this block must stay
     * below disposables and pluginDisposables, which the observe calls at its end add to.
     */
    init {
        // Rebuilds the whole row whenever any of the six inputs changes, once each has emitted at
        // least once. share gives all subscribers one upstream subscription, but a late subscriber
        // gets no earlier row and waits for the next change. Subtitles need more than one track,
        // while quality and audio need just one; previous and next show only for series VOD and
        // are enabled only when that neighbouring episode exists.
        controlsRow = Observable.combineLatest(
            _media,
            metadataDelegate.observeState(),
            transportDelegate.observeState(),
            audioDelegate.observeState(),
            videoDelegate.observeState(),
            subtitleDelegate.observeState(),
            Function6<Media, MetadataPlugin.State, TransportPlugin.State, AudioPlugin.State,
                VideoPlugin.State, SubtitlePlugin.State, PlaybackControlsRow> { media,
                                                                                metadata,
                                                                                transport,
                                                                                audio,
                                                                                video,
                                                                                subtitles ->
                PlaybackControlsRow(
                    title = metadata.title,
                    isPlaying = transport.isPlaying,
                    currentPositionMillis = transport.time.currentMillis,
                    durationMillis = transport.time.durationMillis,
                    currentPosition =
                        transportDelegate.getCurrentPositionText(transport),
                    duration = transportDelegate.getDurationText(transport),
                    liveBorderMillis =
                        transportDelegate.getLiveBorderMillis(media, transport),
                    isSeekable = transport.isSeekable,
                    startOver = PlaybackControlsRow.Button(
                        isVisible = transport.canStartOver,
                        isEnabled = true
                    ),
                    quality = PlaybackControlsRow.Button(
                        isVisible = video.videoTracks.isNotEmpty(),
                        isEnabled = true
                    ),
                    audio = PlaybackControlsRow.Button(
                        isVisible = audio.audioTracks.isNotEmpty(),
                        isEnabled = true
                    ),
                    subtitles = PlaybackControlsRow.Button(
                        isVisible = subtitles.subtitleTracks.size > 1,
                        isEnabled = true
                    ),
                    selectedVideoTrack = video.videoTracks.find { it.isSelected }?.name.orEmpty(),
                    previous = PlaybackControlsRow.Button(
                        isVisible = media is Media.Vod && media.isSeries,
                        isEnabled = (media as? Media.Vod)?.previousEpisode != null
                    ),
                    next = PlaybackControlsRow.Button(
                        isVisible = media is Media.Vod && media.isSeries,
                        isEnabled = (media as? Media.Vod)?.nextEpisode != null
                    )
                )
            }
        ).share()

        // Registers the listener that feeds _media, _loaderState and errors; it is removed again
        // in onCleared.
        controller.addListener(controllerListener)
        controller.setFullscreen(true)
        // Passes OVERLAY_SHOW_MILLIS, 5000 milliseconds, as the argument to start; stop is called
        // in onCleared.
        controlsVisibility.start(OVERLAY_SHOW_MILLIS)

        // The binge subscription goes into pluginDisposables and the still-watching one into
        // disposables.
        observeBingeState()
        observeStillWatchingEvents()
    }

    /**
     * Clears disposables, releases each delegate and stops controls visibility, and only then
     * unregisters the internal listener.
     */
    override fun onCleared() {
        disposables.clear()

        metadataDelegate.release()
        transportDelegate.release()
        audioDelegate.release()
        videoDelegate.release()
        subtitleDelegate.release()
        contentSectionDelegate.release()
        bingeDelegate.release()
        controlsVisibility.stop()

        controller.removeListener(controllerListener)
    }

    /**
     * Each lifecycle callback passes the owner straight to the controller, so the player follows
     * the host's lifecycle once this object is added as its observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        controller.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        controller.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        controller.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.onDestroy(owner)
    }

    /**
     * Save and restore hand the Bundle to the controller; restore accepts null.
     */
    fun onSaveInstanceState(outState: Bundle) {
        controller.onSaveInstanceState(outState)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        controller.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Lets the view register extra controller listeners next to the internal one; these are not
     * removed in onCleared, only through removeControllerListener.
     */
    fun addControllerListener(listener: PlayerController.Listener) {
        controller.addListener(listener)
    }

    fun removeControllerListener(listener: PlayerController.Listener) {
        controller.removeListener(listener)
    }

    /**
     * Starts playback directly through the controller, without the media rights helper that the
     * onPlayTv, onPlayVod and onPlayTrailer overrides use.
     */
    fun play(params: PlaybackParams) {
        controller.play(params)
    }

    /**
     * Returns true when the press was used to hide visible controls, and false when they are
     * already hidden, so the host can handle back itself.
     */
    fun onBackPressed(): Boolean {
        return when {
            controlsVisibility.isVisible -> {
                controlsVisibility.hide()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Any key event just shows the controls; the key itself is not inspected here.
     */
    fun onKeyEvent() {
        controlsVisibility.show()
    }

    fun onSeekBackward() {
        transportDelegate.onSeekBackward()
    }

    fun onSeekForward() {
        transportDelegate.onSeekForward()
    }

    /**
     * The offset goes to the transport delegate unchanged.
     */
    fun onSeek(offset: Long) {
        transportDelegate.onSeekByOffset(offset)
    }

    fun onPlayPausePressed() {
        transportDelegate.onPlayPausePressed()
    }

    fun onRewindToStartPressed() {
        transportDelegate.onRewindToStartPressed()
    }

    /**
     * Hides the controls, then sends the audio tracks as they are in the delegate state at this
     * moment; later track changes do not update the event already sent.
     */
    fun onAudioButtonPressed() {
        controlsVisibility.hide()

        _events.onNext(
            PlaybackEvent.ShowAudioTrackSelectionView(
                audioTracks = audioDelegate.state.audioTracks
            )
        )
    }

    fun onAudioTrackSelected(track: AudioTrack) {
        audioDelegate.onTrackSelected(track)
    }

    /**
     * Same pattern as the audio button, with the current video tracks.
     */
    fun onVideoButtonPressed() {
        controlsVisibility.hide()

        _events.onNext(
            PlaybackEvent.ShowVideoTrackSelectionView(
                videoTracks = videoDelegate.state.videoTracks
            )
        )
    }

    fun onVideoTrackSelected(track: VideoTrack) {
        videoDelegate.onTrackSelected(track)
    }

    /**
     * With one track or none, no picker event is sent, though the controls are still hidden; the
     * threshold matches the subtitles button visibility in controlsRow.
     */
    fun onSubtitleButtonPressed() {
        controlsVisibility.hide()

        val tracks = subtitleDelegate.state.subtitleTracks
        if (tracks.size > 1) {
            _events.onNext(PlaybackEvent.ShowSubtitleTrackSelectionView(tracks))
        }
    }

    fun onSubtitleTrackSelected(track: SubtitleTrack) {
        subtitleDelegate.onTrackSelected(track)
    }

    fun onSkipButtonPressed() {
        contentSectionDelegate.onSkipButtonPressed()
    }

    /**
     * Returns quietly when the current media is not VOD or has no previous episode; otherwise
     * plays that episode by id through onPlayVod, which also hides the controls.
     */
    fun onPreviousButtonPressed() {
        val media = _media.value as? Media.Vod ?: return
        val previousEpisode = media.previousEpisode ?: return
        onPlayVod(VodIdParams(previousEpisode.id))
    }

    /**
     * Mirror of onPreviousButtonPressed for the next episode.
     */
    fun onNextButtonPressed() {
        val media = _media.value as? Media.Vod ?: return
        val nextEpisode = media.nextEpisode ?: return
        onPlayVod(VodIdParams(nextEpisode.id))
    }

    private fun observeBingeState() {
        bingeDelegate.observeState()
            .subscribeBy(
                onNext = ::onBingeStateChanged
            )
            .addTo(pluginDisposables)
    }

    /**
     * Show hides the controls and passes the next episode title and prompt duration to the view;
     * Idle tells the view to hide the binge view.
     */
    private fun onBingeStateChanged(state: BingePlugin.State) {
        when (state) {
            is BingePlugin.State.Show -> {
                controlsVisibility.hide()

                _events.onNext(
                    PlaybackEvent.ShowBingeView(
                        nextEpisodeTitle = state.nextEpisodeTitle,
                        promptDuration = state.promptDuration
                    )
                )
            }
            BingePlugin.State.Idle -> {
                _events.onNext(PlaybackEvent.HideBingeView)
            }
        }
    }

    fun onContinueBingeClicked() {
        bingeDelegate.onContinueBingeClicked()
    }

    fun onCancelBingeClicked() {
        bingeDelegate.onCancelBingeClicked()
    }

    private fun observeStillWatchingEvents() {
        stillWatching.events.subscribeBy(
            onNext = ::onStillWatchingEventReceived
        ).addTo(disposables)
    }

    /**
     * PromptStillWatching and StopPlayback become view events, while UpdatePlayer acts on the
     * transport directly, playing when its flag is true and pausing otherwise.
     */
    private fun onStillWatchingEventReceived(event: StillWatching.Event) {
        when (event) {
            is StillWatching.Event.PromptStillWatching -> {
                _events.onNext(
                    PlaybackEvent.ShowStillWatchingPrompt(
                        timeoutMillis = event.timeoutMillis,
                        durationMillis = event.durationMillis
                    )
                )
            }
            is StillWatching.Event.StopPlayback -> {
                _events.onNext(PlaybackEvent.StopPlayback)
            }
            is StillWatching.Event.UpdatePlayer -> {
                if (event.play) {
                    transportDelegate.play()
                } else {
                    transportDelegate.pause()
                }
            }
        }
    }

    /**
     * Confirms the prompt; onUserInteraction instead reports general activity to the same
     * StillWatching.
     */
    fun onStillWatchingClicked() {
        stillWatching.onStillWatching()
    }

    fun onUserInteraction() {
        stillWatching.onUserInteracted()
    }

    /**
     * Forwards the request to the helper and then hides the controls; all six play overloads
     * follow this order.
     */
    override fun onPlayTv(params: TvIdParams) {
        mediaRightsHelper.onPlayTv(params)
        controlsVisibility.hide()
    }

    override fun onPlayTv(params: TvParams) {
        mediaRightsHelper.onPlayTv(params)
        controlsVisibility.hide()
    }

    override fun onPlayVod(params: VodIdParams) {
        mediaRightsHelper.onPlayVod(params)
        controlsVisibility.hide()
    }

    override fun onPlayVod(params: VodParams) {
        mediaRightsHelper.onPlayVod(params)
        controlsVisibility.hide()
    }

    override fun onPlayTrailer(params: VodTrailerIdParams) {
        mediaRightsHelper.onPlayTrailer(params)
        controlsVisibility.hide()
    }

    override fun onPlayTrailer(params: VodTrailerParams) {
        mediaRightsHelper.onPlayTrailer(params)
        controlsVisibility.hide()
    }

    /**
     * Always sends one message: geo-blocked for the region exception, archive-not-available for
     * anything else. Playback stops unless the controller still has media and the error is a
     * media, stream or region error. Example: a region error with media loaded shows the geo
     * message and keeps the screen, while an unrelated exception shows the archive message and
     * also sends StopPlayback.
     */
    private fun onPlayerError(throwable: Throwable) {
        val isStreamRegionNotAllowedError = throwable is TetPlayerStreamsRegionNotAllowedException
        if (isStreamRegionNotAllowedError) {
            _events.onNext(
                PlaybackEvent.ShowErrorMessage(R.string.player_content_geo_blocked)
            )
        } else {
            _events.onNext(
                PlaybackEvent.ShowErrorMessage(R.string.tv_msg_archive_not_available)
            )
        }

        val isMediaFound = controller.currentMedia != null
        val isMediaError = (throwable is TetPlayerMediaException) ||
            (throwable is TetPlayerStreamException) ||
            isStreamRegionNotAllowedError

        if (!isMediaFound || !isMediaError) {
            _events.onNext(PlaybackEvent.StopPlayback)
        }
    }

    //region mediaRightsHelper forwarding

    override val mediaRightsEvents: Observable<MediaRightsHelper.Event>
        get() = mediaRightsHelper.mediaRightsEvents

    /**
     * Like the property above, each member in this region delegates to the injected helper with no
     * extra work.
     */
    override fun isMediaRightsLoading(): Observable<Boolean> {
        return mediaRightsHelper.isMediaRightsLoading()
    }

    override fun onAddServiceClicked(data: Bundle?) {
        mediaRightsHelper.onAddServiceClicked(data)
    }

    /**
     * This is MediaRightsHelper's onDestroy, not the lifecycle onDestroy(owner) above; this one
     * only reaches the helper, and the lifecycle one only reaches the controller.
     */
    override fun onDestroy() {
        mediaRightsHelper.onDestroy()
    }

    override fun onGoToPackagingClicked(data: Bundle?) {
        mediaRightsHelper.onGoToPackagingClicked(data)
    }

    override fun onLoginClicked() {
        mediaRightsHelper.onLoginClicked()
    }

    override fun onPackagingCompleted(data: Bundle?) {
        mediaRightsHelper.onPackagingCompleted(data)
    }

    override fun onSubscribeClicked(data: Bundle?) {
        mediaRightsHelper.onSubscribeClicked(data)
    }

    override fun onSubscriptionPurchased(data: Bundle?) {
        mediaRightsHelper.onSubscriptionPurchased(data)
    }
    //endregion

    private inner class ControllerListener : PlayerController.Listener {

        /**
         * Still-watching tracking begins once the player is ready and is released in onReleased.
         */
        override fun onPlayerReady(player: Player) {
            stillWatching.start()
        }

        /**
         * Feeds the media subject, which drives controlsRow and the episode buttons.
         */
        override fun onMediaChanged(media: Media) {
            _media.onNext(media)
        }

        /**
         * Each call adds or subtracts one in the loaderState counter.
         */
        override fun isLoadingStream(isLoading: Boolean) {
            val state = if (isLoading) LoaderState.Loading else LoaderState.Idle
            _loaderState.onNext(state)
        }

        /**
         * The end of playback is reported the same way as a fatal error, with StopPlayback.
         */
        override fun onPlaybackEnded() {
            _events.onNext(PlaybackEvent.StopPlayback)
        }

        /**
         * Drops the binge subscription tied to the released player; disposables and the delegates
         * are left for onCleared.
         */
        override fun onReleased() {
            pluginDisposables.clear()

            stillWatching.release()
        }

        override fun onError(throwable: Throwable) {
            onPlayerError(throwable)
        }
    }

    companion object {
        /**
         * Passed to controlsVisibility.start in init.
         */
        private const val OVERLAY_SHOW_MILLIS = 5000L
    }
}
