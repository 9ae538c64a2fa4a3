/*
 * Shows the program guide screen inside a Leanback browse host and sends guide clicks on to
 * playback, event details or an info dialog. Loading is driven by loadTrigger, which gets values
 * from its default, from onViewCreated and from network reconnects. onStart throttles these values
 * and lets one through only when the view exists, the network is connected and nothing has started
 * yet. startDataManagers then builds the channel and program managers and the ProgramGuide that
 * reads from them, once per fragment instance. Teardown is spread over onPause, onStop,
 * onDestroyView and onDestroy, and each step undoes what its matching start step set up.
 */
package tv.gardalix.androidtv.features.epg

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.ProgressBarManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import lv.shortcut.analytics.Analytics
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.TrackableScreen
import lv.shortcut.android.Text
import lv.shortcut.android.canPerformStateAction
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.time.Time
import lv.shortcut.data.user.UserRepository
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.channel.CreateChannelItemAction
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.receiver.NetworkChangeReceiver
import lv.shortcut.ui.TetPlusDialogParams
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.base.GenericErrorDialog
import tv.gardalix.androidtv.features.epg.miscellaneous.ChannelDataManager
import tv.gardalix.androidtv.features.epg.miscellaneous.GuideUtils
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramDataManager
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramDataManagerListener
import tv.gardalix.androidtv.features.epg.miscellaneous.ProgramGuide
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.interfaces.KeyInterceptor
import tv.gardalix.androidtv.ui.TetPlusDialog
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the browse host's main fragment, the activity's key interceptor and the listener that
 * the guide and its data managers call back into for clicks, errors and showing the guide.
 */
class EpgFragment :
    BaseFragment(),
    BrowseSupportFragment.MainFragmentAdapterProvider,
    KeyInterceptor,
    ProgramDataManagerListener,
    ProgramGuide.ProgramGuideListener,
    TrackableScreen {

    /**
     * All injected fields are filled in onAttach, so nothing may read them before the fragment is
     * attached.
     */
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var createChannelItemAction: CreateChannelItemAction
    @Inject lateinit var epgsRepository: EventRepository
    @Inject lateinit var imageUrlRepository: ImageUrlRepository
    @Inject lateinit var isServiceActiveQuery: IsServiceActiveQuery
    @Inject lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory
    @Inject lateinit var productsRepository: ProductsRepository
    @Inject lateinit var time: Time
    @Inject lateinit var userRepository: UserRepository

    private var mChannelDataManager: ChannelDataManager? = null
    private var mCurrentFocus: View? = null
    private var mGenericErrorDialog: GenericErrorDialog? = null
    private var mMainFragmentAdapter: MainFragmentAdapter? = null
    /**
     * Makes startDataManagers run only once; only onDestroy resets it, so a recreated view does
     * not rebuild the managers.
     */
    private var mManagersStarted = false
    private var mNetworkChangeCallback: NetworkChangeReceiver.Callback? = null
    private var mNetworkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Zero means the fragment has not been paused yet; onResume uses it to measure how long the
     * screen was away.
     */
    private var mPauseTime: Long = 0
    private var mProgramDataManager: ProgramDataManager? = null
    private var mProgramGuide: ProgramGuide? = null
    /**
     * True only between onViewCreated and onDestroyView; the load filter needs it so that the
     * guide is never built without a view.
     */
    private var mViewCreated: Boolean = false
    private var progressBarManager: ProgressBarManager? = null

    /**
     * Created lazily on first use; the lambdas defer the factory and fragment manager lookups
     * until then, when the fragment is attached.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        fragmentManager = { requireActivity().supportFragmentManager },
        showFragment = { manager, fragment ->
            // Hide the main fragment while the media rights fragment is shown on top of it
            val mainFrag = manager.findFragmentById(R.id.activity_main_root)
            if (mainFrag != null) {
                hide(mainFrag)
            }
            Timber.d("mainFrag = $mainFrag")
            add(R.id.activity_main_root, fragment)
        },
    )

    private val disposables: CompositeDisposable = CompositeDisposable()
    override val analyticsScreen: Screen = Screen.EPG_ALL
    /**
     * Created with a default value so each new subscription in onStart gets one value at once and
     * retries the load without waiting for another event.
     */
    private val loadTrigger: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A reconnect pushes into loadTrigger so that a load blocked by the connectivity filter is
        // retried; a disconnect only shows a toast.
        mNetworkChangeCallback = NetworkChangeReceiver.Callback { connected ->
            if (connected) {
                loadTrigger.onNext(Unit)
            } else {
                Toast.makeText(
                    activity,
                    requireContext().getStringWithAppLocale(R.string.msg_no_connection),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
        mNetworkChangeReceiver = NetworkChangeReceiver(mNetworkChangeCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.program_guide, container, false)

        // Requires a non-null container whose parent is a FrameLayout; otherwise the cast throws
        // while the view is created.
        progressBarManager = ProgressBarManager().also { it.setRootView(container?.parent as FrameLayout) }
        // With no delay, the bar appears as soon as GuideUtils shows it.
        progressBarManager?.setInitialDelay(0)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mGenericErrorDialog = GenericErrorDialog.createInstance()
        mViewCreated = true
        loadTrigger.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()

        // Each login state value refreshes the channel list; before startDataManagers has run,
        // mChannelDataManager is null and the value is ignored.
        userRepository
            .isLoggedInObs()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    mChannelDataManager?.updateChannels()
                },
            )
            .addTo(disposables)

        // throttleLast sends only the newest value in each 500 ms window, so the onViewCreated
        // value and a reconnect 200 ms later lead to one start attempt.
        loadTrigger
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .filter {
                // All three conditions must hold at the moment the value is checked; a value
                // dropped here is not replayed, so a later trigger is needed to try again.
                !mManagersStarted &&
                    mViewCreated &&
                    mNetworkChangeReceiver?.isConnected == true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { startDataManagers() },
            )
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered on every pause, so the receiver is only
        // active while the screen is in the foreground.
        requireActivity().registerReceiver(
            mNetworkChangeReceiver,
            NetworkChangeReceiver.getIntentFilter(),
        )

        // For example, a pause at 10:00 followed by a resume at 23:00 is over 12 hours and
        // refreshes the guide, while a resume at 11:00 does not.
        if (mPauseTime != 0L) {
            // refresh epg data
            if (System.currentTimeMillis() - mPauseTime > TimeUnit.HOURS.toMillis(12)) {
                mProgramGuide?.refresh()
            }
        }

        // Gives focus back to the view that had it when onPause ran.
        if (mCurrentFocus != null) {
            mCurrentFocus!!.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        mPauseTime = System.currentTimeMillis()
        if (view != null) {
            // Saves the focused view so onResume can restore it; findFocus gives null if nothing
            // in the tree has focus.
            mCurrentFocus = view!!.findFocus()
        }
        requireActivity().unregisterReceiver(mNetworkChangeReceiver)
        mProgramGuide?.clear()
    }

    override fun onStop() {
        super.onStop()
        // clear rather than dispose leaves the container usable, so the subscriptions can be added
        // to it again on the next onStart.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
        progressBarManager?.hide()
        progressBarManager = null
        // GuideUtils holds the progress bar given in startDataManagers; it is dropped here
        // together with the manager.
        GuideUtils.clearProgressBar()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches callbacks and releases the guide before dropping every reference, and resets
        // mManagersStarted so that only this point allows a new start.
        mNetworkChangeReceiver?.removeCallback()
        mProgramDataManager?.setErrorListener(null)
        mProgramGuide?.release()
        mManagersStarted = false
        mNetworkChangeReceiver = null
        mNetworkChangeCallback = null
        mCurrentFocus = null
        mChannelDataManager = null
        mProgramDataManager = null
        mProgramGuide = null
        mGenericErrorDialog = null
        mMainFragmentAdapter = null
    }

    /**
     * Gets fragment's main adapter.
     *
     * @return The fragment's [BrowseSupportFragment.MainFragmentAdapter].
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        // Built on first request, and the same instance is returned for the rest of the fragment's
        // life.
        if (mMainFragmentAdapter == null) {
            mMainFragmentAdapter = MainFragmentAdapter(this)
        }
        return mMainFragmentAdapter!!
    }

    /**
     * Starts program guide fragment and dependent managers.
     */
    private fun startDataManagers() {
        if (mManagersStarted) {
            return
        }

        // The bar is shown before any data is requested; showErrorDialog is the place in this
        // class that hides it again.
        GuideUtils.initProgressBar(progressBarManager)
        GuideUtils.showProgressBar()

        // Both managers must exist before startProgramGuide, because the guide's constructor takes
        // them.
        mChannelDataManager =
            ChannelDataManager(
                activity,
                channelRepository,
                userRepository,
                productsRepository,
                isServiceActiveQuery,
            )
        mProgramDataManager = ProgramDataManager(epgsRepository, time)

        startProgramGuide()

        mProgramGuide?.refresh()
        showProgram()

        // The error listener is set before the managers start, so errors raised by their first
        // loads reach showErrorDialog.
        mProgramDataManager?.setErrorListener(this)

        mChannelDataManager?.start()
        mProgramDataManager?.start()

        // Set even if startProgramGuide returned early without a guide, which blocks any later
        // start attempt.
        mManagersStarted = true
        Analytics.trackScreen("EPG_ALL")
    }

    /**
     * Starts program guide instance.
     */
    private fun startProgramGuide() {
        // With no activity, this returns without creating a guide, and the null-checked calls that
        // follow do nothing.
        mProgramGuide = ProgramGuide(
            activity ?: return,
            mChannelDataManager,
            mProgramDataManager,
            this,
            imageUrlRepository,
            time,
            createChannelItemAction,
        )
        mProgramGuide?.init()

        mProgramGuide?.initProgramTable(null)
    }

    /**
     * Routes by event state: no event plays the channel live, FUTURE opens event details, PAST
     * plays only if restartable and otherwise shows a dialog, and LIVE plays with the event; any
     * other state does nothing.
     */
    override fun onItemClicked(channel: Channel, program: Event?) {
        Timber.d("On EPG item clicked")
        val activity = activity ?: return

        if (program != null) {
            // Only clicks on an actual event are tracked; a click with no event is not reported.
            trackContentSelection(program)
        }

        if (program == null) {
            mediaRightsUIHelper.play(PlaybackParams.TvParams(channel, null))
        } else if (program.eventState == Event.Status.FUTURE) {
            EventActivity.createInstance(activity, channel.id, program.id)
        } else if (program.eventState == Event.Status.PAST && program.isRestartable) {
            mediaRightsUIHelper.play(PlaybackParams.TvParams(channel, program))
        } else if (program.eventState == Event.Status.PAST && !program.isRestartable) {
            showArchiveNotAvailableDialog()
        } else if (program.eventState == Event.Status.LIVE) {
            mediaRightsUIHelper.play(PlaybackParams.TvParams(channel, program))
        }
    }

    private fun trackContentSelection(event: Event) {
        analyticsTracker.trackContentSelection(event, analyticsScreen)
    }
    /**
     * The first Back moves focus to the date changer and is consumed. Once that button has focus,
     * Back is consumed only while the guide is scrolling, and otherwise returns false so the host
     * handles it.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val calendarButton = view?.findViewById<View>(R.id.program_guide_date_changer)
            if (calendarButton != null && !calendarButton.hasFocus()) {
                calendarButton.requestFocus()
                return true
            }
        }

        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val guide = mProgramGuide ?: return false
            if (guide.isScrolling()) {
                return true
            }
        }

        return false
    }

    override fun showProgram() {
        mProgramGuide?.show()
    }

    override fun showErrorDialog() {
        // Skips the dialog when the fragment is detached or the activity cannot take state
        // actions, and also leaves the progress bar showing in that case.
        if (!isAdded || activity == null) return

        if (canPerformStateAction(activity!!)) {
            GuideUtils.hideProgressBar()
            // The same dialog instance from onViewCreated is reused for every error.
            mGenericErrorDialog?.show(parentFragmentManager, GenericErrorDialog.TAG)
        }
    }

    private fun showArchiveNotAvailableDialog() {
        // Uses the same guards as showErrorDialog, so the dialog is never shown on a detached
        // fragment.
        if (!isAdded || activity == null) return

        if (canPerformStateAction(activity!!)) {
            GuideUtils.hideProgressBar()

            val dialogParams =
                TetPlusDialogParams(
                    requestKey = REQUEST_KEY_ARCHIVE_NOT_AVAILABLE,
                    title = Text.Res(R.string.info),
                    message = Text.Res(R.string.tv_msg_archive_not_available),
                    primaryButtonText = Text.Res(R.string.ok),
                )

            val tetDialog = TetPlusDialog.newInstance(dialogParams)
            // The dialog is shown with no tag; its result is identified by the request key in its
            // params instead.
            tetDialog.show(parentFragmentManager, null)
        }
    }

    /** A class to handle main fragment adapter functionality.  */
    private class MainFragmentAdapter(fragment: EpgFragment) : BrowseSupportFragment.MainFragmentAdapter<EpgFragment>(fragment) {
        /**
         * Whenever the host changes expansion, the title view is hidden, whether the guide is
         * expanding or collapsing.
         */
        override fun setExpand(expand: Boolean) {
            super.setExpand(expand)
            fragmentHost.showTitleView(false)
        }
    }

    companion object {
        /**
         * Used only as the dialog's request key, which identifies its result.
         */
        private const val REQUEST_KEY_ARCHIVE_NOT_AVAILABLE = "Archive not available"
        @JvmStatic
        fun createInstance(): EpgFragment {
            return EpgFragment()
        }
    }
}
