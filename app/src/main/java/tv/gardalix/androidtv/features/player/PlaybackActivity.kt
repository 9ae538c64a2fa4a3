/*
 * Hosts full-screen playback: it injects its dependencies through a playback subcomponent,
 * inflates the player layout, keeps one overlay fragment in a single container and hands itself to
 * the PlayerController. Playback of the launch params starts only after the controller reports a
 * ready player through ControllerListener. Rx streams from PlaybackViewModel and
 * ContentRowViewModel are subscribed in onStart and cleared in onStop. They drive toasts, the
 * binge and still-watching overlays, the loader and the no-connection view. Each media the view
 * model emits becomes the activity result, which PlaybackContract reads back as a SavedMedia.
 */
package tv.gardalix.androidtv.features.player

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.media3.common.Player
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import plus.tet.player.PlayerController
import plus.tet.player.model.SavedMedia
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.ActivityPlayerBinding
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent
import tv.gardalix.androidtv.features.player.model.LoaderState
import tv.gardalix.androidtv.ui.TetPlusNotification
import timber.log.Timber

class PlaybackActivity : FragmentActivity() {

    private val notification by lazy { TetPlusNotification(this) }

    private lateinit var binding: ActivityPlayerBinding

    /**
     * Assigned in onCreate before super.onCreate; it stays public so other code can reach the
     * playback subcomponent.
     */
    lateinit var playbackSubcomponent: PlaybackSubcomponent

    @Inject
    lateinit var playerController: PlayerController

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    /**
     * Built in onCreate. Its showFragment callback swaps whatever occupies the overlay container,
     * so it can displace PlaybackOverlayFragment.
     */
    private lateinit var mediaRightsUIHelper: MediaRightsUIHelper

    /**
     * Both view models are created lazily with the injected factory, so neither may be touched
     * before inject(this) has run.
     */
    private val playbackViewModel: PlaybackViewModel by viewModels { viewModelFactory }
    private val contentRowViewModel: ContentRowViewModel by viewModels { viewModelFactory }
    private val controllerListener = ControllerListener()
    /**
     * Cleared rather than disposed in onStop, so the same container keeps accepting the
     * subscriptions added on the next onStart.
     */
    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected fields are already set when
        // super.onCreate restores any fragments that read them.
        playbackSubcomponent = Application.tvAppComponent.playbackSubcomponentBuilder()
            .activity(this)
            .build()
        playbackSubcomponent.inject(this)
        super.onCreate(savedInstanceState)

        // Force creation of the content row view model.
        contentRowViewModel

        // showFragment reads binding only when it is invoked, so it must not run before binding
        // is assigned below.
        mediaRightsUIHelper = mediaRightsUIHelperFactory.create(
                lifecycleOwner = this,
                showFragment = { _, fragment ->
                    replace(binding.overlayFragment.id, fragment)
                },
                startPlayback = { playbackViewModel.play(it) },
                activity = this,
                fragmentManager = supportFragmentManager,
                mediaRightsHelper = playbackViewModel
            )

        // The binding is assigned only here, after mediaRightsUIHelper captured a lambda that
        // dereferences it.
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake during playback and marks the window secure; the video surface
        // is marked secure separately once a player is attached.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SECURE
        )
        // The view model observes this lifecycle directly, so it receives the lifecycle callbacks
        // itself.
        lifecycle.addObserver(playbackViewModel)
        playbackViewModel.addControllerListener(controllerListener)
        // The bundle is null on a fresh launch. On recreation the view model gets the same state
        // here and again in onRestoreInstanceState.
        playbackViewModel.onRestoreInstanceState(savedInstanceState)

        // After recreation the fragment manager has already restored the overlay, so it is added
        // only when the container is empty; otherwise a duplicate would be stacked.
        if (supportFragmentManager.findFragmentById(binding.overlayFragment.id) == null) {
            supportFragmentManager.commit {
                add(binding.overlayFragment.id, PlaybackOverlayFragment::class.java, null)
            }
        }

        // Registered in onCreate so that a result delivered after recreation still reaches this
        // instance.
        setStillWatchingDialogResultListener()

        playerController.setActivity(this)
    }

    override fun onStart() {
        super.onStart()
        // On API 24 and above, which supports multi-window, the player view resumes in onStart and
        // pauses in onStop, so video keeps rendering while visible but unfocused. Older APIs use
        // onResume and onPause instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            playerController.setActivity(this)
            binding.playerView.onResume()
        }

        // Subscriptions are rebuilt on every start to match the clear() in onStop.
        observePlaybackEvents()
        observePlaybackMedia()
        observeContentRowEvents()
        observeLoaderState()
        observeConnectionState()
        binding.noConnectionContainer.noConnectionTitle.text =
            getStringWithAppLocale(R.string.msg_no_connection)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            playerController.setActivity(this)
            binding.playerView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.playerView.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.playerView.onPause()
        }
        // Drops all stream subscriptions while the activity is not visible.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        playbackViewModel.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        playbackViewModel.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the controller from calling back into a destroyed activity's binding.
        playbackViewModel.removeControllerListener(controllerListener)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Once state is saved, fragment transactions are no longer allowed, so the stop-key and
        // overlay handling are skipped.
        if (supportFragmentManager.isStateSaved) {
            return super.dispatchKeyEvent(event)
        }
        // Both the down and up events of the stop key are consumed, but only the up event finishes
        // the activity, so one press finishes once.
        if (event.keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (event.action == KeyEvent.ACTION_UP) {
                finish()
            }
            return true
        } else {
            // The container may hold a BingeFragment or a media-rights fragment instead, in which
            // case the cast yields null and the key takes the default path.
            val playbackOverlayFragment = supportFragmentManager
                .findFragmentById(binding.overlayFragment.id) as? PlaybackOverlayFragment
            if (playbackOverlayFragment?.onKeyEvent(event) == true) {
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onUserInteraction() {
        // Called by the framework for each key, touch or trackball event dispatched to the
        // activity.
        playbackViewModel.onUserInteraction()
    }

    private fun observePlaybackEvents() {
        playbackViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { event ->
                onPlaybackEventReceived(event)
            })
            .addTo(disposables)
    }

    private fun onPlaybackEventReceived(event: PlaybackEvent) {
        // The three track-selection events are accepted but nothing is done with them here.
        return when (event) {
            is PlaybackEvent.ShowErrorMessage -> {
                showErrorMessage(event)
            }
            is PlaybackEvent.ShowVideoTrackSelectionView -> {
            }
            is PlaybackEvent.ShowAudioTrackSelectionView -> {
            }
            is PlaybackEvent.ShowSubtitleTrackSelectionView -> {
            }
            is PlaybackEvent.ShowBingeView -> showBingeView(event)
            is PlaybackEvent.HideBingeView -> hideBingeView()
            is PlaybackEvent.ShowStillWatchingPrompt -> showStillWatchingPrompt(event)
            is PlaybackEvent.StopPlayback -> stopPlayback()
        }
    }

    private fun showErrorMessage(event: PlaybackEvent.ShowErrorMessage) {
        Toast.makeText(
            this,
            getStringWithAppLocale(event.messageResId),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun observePlaybackMedia() {
        // Every emission overwrites the result, so the caller receives whatever media was emitted
        // last before finish.
        playbackViewModel.media
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val savedMedia = SavedMedia.fromMedia(it)
                Intent().putExtra(EXTRA_MEDIA_ID, savedMedia).also { intent ->
                    setResult(RESULT_OK, intent)
                }
            })
            .addTo(disposables)
    }

    private fun showBingeView(event: PlaybackEvent.ShowBingeView) {
        val fragment = supportFragmentManager
            .findFragmentById(binding.overlayFragment.id)

        // Prevents stacking a second BingeFragment when one is already shown. The back-stack entry
        // is tagged so that hideBingeView can pop it and restore the previous overlay.
        if (fragment !is BingeFragment) {
            val bingeFragment = BingeFragment.createInstance(event.nextEpisodeTitle, event.promptDuration)
            supportFragmentManager.beginTransaction()
                .replace(binding.overlayFragment.id, bingeFragment)
                .addToBackStack(TAG_BINGE)
                .commit()
        }
    }

    private fun hideBingeView() {
        // Pops the tagged binge entry and every entry above it, bringing back the fragment that
        // was replaced.
        supportFragmentManager.popBackStack(TAG_BINGE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showStillWatchingPrompt(event: PlaybackEvent.ShowStillWatchingPrompt) {
        // The dialog is shown without a tag. Its answer comes back through the result listener set
        // up in onCreate.
        StillWatchingDialogFragment.newInstance(event.timeoutMillis, event.durationMillis)
            .show(supportFragmentManager, null)
    }

    private fun setStillWatchingDialogResultListener() {
        supportFragmentManager.setFragmentResultListener(
            StillWatchingDialogFragment.REQUEST_KEY,
            this
        ) { _, result ->
            when (StillWatchingDialogFragment.Result.fromBundle(result)) {
                // Only KEEP_WATCHING is acted on; any other result is ignored.
                StillWatchingDialogFragment.Result.KEEP_WATCHING -> {
                    playbackViewModel.onStillWatchingClicked()
                }
                else -> { /* no-op */ }
            }
        }
    }

    private fun stopPlayback() {
        finish()
    }

    private fun observeContentRowEvents() {
        contentRowViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { event -> onContentRowEventReceived(event) },
                onError = { error -> Timber.w(error, "Error observing Content Row events") }
            )
            .addTo(disposables)
    }

    private fun onContentRowEventReceived(event: ContentRowEvent) {
        return when (event) {
            is ContentRowEvent.ShowNotification -> showFavouritesNotification()
            is ContentRowEvent.HideNotification -> hideFavouritesNotification()
            is ContentRowEvent.ScrollLiveRow -> {
            }
            is ContentRowEvent.ScrollEpgRow -> {
            }
            is ContentRowEvent.ScrollEpisodeRow -> {
            }
            is ContentRowEvent.RequestPlayback -> onPlaybackRequested(event)
            is ContentRowEvent.ShowFavouritesDialog -> {
            }
            is ContentRowEvent.ShowDialog -> {
            }
        }
    }

    private fun onPlaybackRequested(event: ContentRowEvent.RequestPlayback) {
        // Each playback kind has two forms, full params or an id. Both forms go to the same
        // view-model method for their kind.
        when (val params = event.params) {
            is PlaybackParams.TvParams -> playbackViewModel.onPlayTv(params)
            is PlaybackParams.TvIdParams -> playbackViewModel.onPlayTv(params)
            is PlaybackParams.VodParams -> playbackViewModel.onPlayVod(params)
            is PlaybackParams.VodIdParams -> playbackViewModel.onPlayVod(params)
            is PlaybackParams.VodTrailerParams -> playbackViewModel.onPlayTrailer(params)
            is PlaybackParams.VodTrailerIdParams -> playbackViewModel.onPlayTrailer(params)
        }
    }

    private fun showFavouritesNotification() {
        notification.show(
            root = binding.overlayFragment,
            title = stringProvider.getString(R.string.favourites_added_message_title),
            message = stringProvider.getString(R.string.favourites_added_message_message)
        )
    }

    private fun hideFavouritesNotification() {
        notification.dismiss()
    }

    private fun observeLoaderState() {
        playbackViewModel.loaderState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { state ->
                binding.progressBar.visibility = when (state) {
                    // The spinner is visible only while the state is Loading.
                    LoaderState.Idle -> View.GONE
                    LoaderState.Loading -> View.VISIBLE
                }
            })
            .addTo(disposables)
    }

    private fun observeConnectionState() {
        playbackViewModel.connectionState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { state ->
                binding.noConnectionContainer.root.visibility = when (state.isConnected) {
                    // The no-connection container is shown whenever the reported state is not
                    // connected.
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            })
            .addTo(disposables)
    }

    /**
     * Registered in onCreate and removed in onDestroy, so callbacks only arrive while this
     * activity exists.
     */
    private inner class ControllerListener : PlayerController.Listener {
        override fun onPlayerReady(player: Player) {
            // Marks the surface secure in addition to the window flag, then starts the launch
            // content.
            binding.playerView.player = player
            (binding.playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
            initPlayback()
        }

        /**
         * Detaches the released player from the view.
         */
        override fun onReleased() {
            binding.playerView.player = null
        }
    }

    private fun initPlayback() {
        // The launch params are read and then removed, so a later ready callback on this instance
        // does not start them again.
        intent.getParcelableExtra<PlaybackParams>(EXTRA_PARAMS)?.let {
            playbackViewModel.play(it)
        }
        intent.removeExtra(EXTRA_PARAMS)
    }

    class PlaybackContract : ActivityResultContract<PlaybackParams, SavedMedia?>() {
        /**
         * Uses the same params extra as open(), so both launch paths reach initPlayback.
         */
        override fun createIntent(context: Context, input: PlaybackParams): Intent {
            return Intent(context, PlaybackActivity::class.java)
                .putExtra(EXTRA_PARAMS, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SavedMedia? {
            // The result code is ignored. The result is null when no intent was returned or it
            // lacks the media extra, for example when no media was ever emitted.
            return intent?.getParcelableExtra(EXTRA_MEDIA_ID)
        }
    }

    companion object {
        private const val EXTRA_PARAMS = "params"
        private const val EXTRA_MEDIA_ID = "mediaId"
        private const val TAG_BINGE = "bingeFragmentTag"

        /**
         * Launches without expecting a result; use PlaybackContract to receive the last played
         * media.
         */
        fun open(context: Context, params: PlaybackParams) {
            Intent(context, PlaybackActivity::class.java).putExtra(EXTRA_PARAMS, params)
                .also { context.startActivity(it) }
        }
    }
}
