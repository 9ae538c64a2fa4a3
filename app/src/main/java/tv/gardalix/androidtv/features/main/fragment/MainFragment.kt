/*
 * Runs the Android TV main browse screen, a leanback browse fragment whose header rows are rebuilt
 * from the view model's state, with each page fragment built by PageRowFragmentFactory.
 * Subscriptions to the state and event streams are made in onResume and cleared in onPause, so
 * updates are only handled while the screen is resumed. The intent given to newInstance is handled
 * once, after state first arrives. A VIEW action opens the movie screen for the URI's last path
 * segment, and an action equal to one of the PAGE_ constants selects the matching section. When
 * the headers close, the selected section's name becomes the title and the navigation is reported
 * to analytics.
 */
package tv.gardalix.androidtv.features.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.NavigationCategory
import lv.shortcut.analytics.Screen
import lv.shortcut.android.canPerformStateAction
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod

import timber.log.Timber

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.CustomBrowseSupportFragment
import tv.gardalix.androidtv.base.CustomHeadersSupportFragment
import tv.gardalix.androidtv.base.diff.PageRowDiffCallback
import tv.gardalix.androidtv.features.filter.FilterActivity
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.search.SearchActivity
import tv.gardalix.androidtv.interfaces.ReloadablePage

class MainFragment : CustomBrowseSupportFragment() {

    /**
     * Filled by the component injection in onAttach, so it is only usable after the fragment is
     * attached.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var viewModelProviderFactory: ViewModelProviderFactory
    /**
     * Resolved lazily with the injected factory; it must not be read before onAttach has run the
     * injection.
     */
    val viewModel by viewModels<MainFragmentViewModel> { viewModelProviderFactory }

    /**
     * Maps intent action strings to sections; an action missing from this map makes handleIntent
     * return without selecting anything.
     */
    private val shbSectionItemMap = mapOf(
        PAGE_START to SectionItem.Start,
        PAGE_FILMS to SectionItem.Movies,
        PAGE_SERIES to SectionItem.Shows,
        PAGE_KIDS to SectionItem.Kids,
        PAGE_LIVE to SectionItem.Live,
        PAGE_ARCHIVE to SectionItem.Archive,
        PAGE_PREMIERE to SectionItem.Premiere
    )

    /**
     * The single adapter for the header rows, installed in onCreate and refilled from each new
     * state, so it holds no rows until the first state arrives.
     */
    private val mainAdapter = ArrayObjectAdapter(ListRowPresenter())

    /**
     * Holds the state and event subscriptions; onPause calls clear rather than dispose, so the
     * same container can take new subscriptions on the next onResume.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by newInstance and never written to the saved state bundle.
     */
    private var activityIntent: Intent? = null
    /**
     * Kept so the badge can be restored when the headers reopen, because closing them sets the
     * badge to null.
     */
    private var logoDrawable: Drawable? = null
    /**
     * Saved and restored through the bundle so a recreated fragment does not run the same deep
     * link again.
     */
    private var isIntentHandled = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields; viewModel reads viewModelProviderFactory on first access, so
        // this must come before observeState.
        Application.tvAppComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            isIntentHandled = it.getBoolean(EXTRA_IS_INTENT_HANDLED, false)
        }

        setupTitle()
        brandColor = ContextCompat.getColor(requireContext(), R.color.brand_color)
        searchAffordanceColor = ContextCompat.getColor(requireContext(), R.color.search_icon_color)
        filterAffordanceColor = ContextCompat.getColor(requireContext(), R.color.filter_icon_color)
        // Each PageRow in the headers gets its page fragment from this factory when it is
        // selected.
        mainFragmentRegistry.registerFragment(PageRow::class.java, PageRowFragmentFactory())
        adapter = mainAdapter
        setupListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransitionListener()
    }

    override fun onResume() {
        super.onResume()
        // Layout params heights are in pixels, so the badge is fixed at 60 px on every resume.
        titleView.findViewById<View>(R.id.titleBadge).layoutParams.height = 60
        observeState()
        observeEvents()
    }

    override fun onPause() {
        super.onPause()
        // Disposes the current subscriptions while keeping the container reusable.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_IS_INTENT_HANDLED, isIntentHandled)
    }

    override fun onCreateHeadersSupportFragment() = CustomHeadersSupportFragment()

    private fun observeState() {
        viewModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { onStateChanged(it) }
            .addTo(disposables)
    }

    /**
     * Each section becomes a PageRow whose header id is the section id and whose name is its
     * localized title. PageRowDiffCallback lets the adapter apply only the changed rows.
     */
    private fun onStateChanged(state: MainState) {
        mainAdapter.setItems(
            state.sections.map { PageRow(HeaderItem(it.id, requireContext().getStringWithAppLocale(it.titleResId))) },
            PageRowDiffCallback()
        )
        // allows to start another pages, once their rows are there to select
        if (!isIntentHandled) {
            // Runs after setItems so the page lookup in handleIntent can find the target row.
            handleIntent(activityIntent)
        }
    }

    private fun observeEvents() {
        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { onEventReceived(it) }
            .addTo(disposables)
    }

    private fun onEventReceived(event: MainEvent) {
        when (event) {
            // Delegates to reloadPage, which acts on the page fragment currently shown.
            MainEvent.ReloadCurrentPage -> reloadPage()
        }
    }

    private fun setupListeners() {
        // Search is opened through the activity's own helper, while filter builds an intent and
        // starts it from the host activity.
        setOnSearchClickedListener {
            SearchActivity.createInstance(requireActivity())
        }

        setOnFilterClickedListener {
            val filterIntent = FilterActivity.createIntent(requireContext())
            requireActivity().startActivity(filterIntent)
        }
    }

    private fun setTransitionListener() {
        setBrowseTransitionListener(object
            : BrowseSupportFragment.BrowseTransitionListener() {
            // A true value means the headers are opening, so the logo comes back and nothing else
            // changes.
            override fun onHeadersTransitionStart(withHeaders: Boolean) {
                if (withHeaders) {
                    badgeDrawable = logoDrawable
                    return
                }

                // hide the logo badge while the headers are closed
                badgeDrawable = null
                // set selected page row headers to title
                val selectedPosition = headersSupportFragment.selectedPosition

                val rowsAdapter = headersSupportFragment.adapter
                // Guards against -1 when no header is selected and against a position past the
                // current rows.
                if (selectedPosition >= 0 && selectedPosition < rowsAdapter.size()) {
                    // The cast holds because onStateChanged fills the adapter only with PageRow
                    // items.
                    val selectedRow = rowsAdapter[selectedPosition] as PageRow

                    val selectedTitle = selectedRow.headerItem.name
                    title = selectedTitle

                    trackNavigation(selectedRow.headerItem.id)
                }
            }
        })
    }

    private fun setupTitle() {
        logoDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.tet_tv_plus_logo)
        badgeDrawable = logoDrawable
    }

    private fun handleIntent(activityIntent: Intent?) {
        // Set before any checks, so a null intent, an unknown action or a skipped selection still
        // counts as handled and is not retried on later states.
        isIntentHandled = true

        if (activityIntent == null) {
            return
        }

        // handle vod deep link - open movie activity
        if (Intent.ACTION_VIEW == activityIntent.action) {
            val mainActivity = activity

            // For example, data ending in "/123" gives Vod id "123". Null data, a missing segment
            // or a detached fragment opens nothing, and the method still returns.
            val vodIdLastPathSegment = activityIntent.data?.lastPathSegment
            if (vodIdLastPathSegment != null && mainActivity != null) {
                MovieActivity.startActivity(
                    mainActivity,
                    input = VodInput.Unknown(Vod.Id(vodIdLastPathSegment), null),
                    newTask = false
                )
            }
            return
        }

        // handle SHB deep link - open appropriate page
        val sectionItem = shbSectionItemMap[activityIntent.action] ?: return
        val pages = mainAdapter.unmodifiableList<PageRow>()
        // Returns -1 when the current state has no row with that section id.
        val index = pages.indexOfFirst { row -> row.id == sectionItem.id }

        // When the fragment is not visible or the activity cannot take state actions, the
        // selection is skipped and the deep link is dropped, since the flag is already set.
        if (index != -1 && isVisible && activity?.canPerformStateAction() == true) {
            setSelectedPosition(index, true)
        }
    }

    private fun reloadPage() {
        Timber.d("reloadPage()")
        val mainFragment = getMainFragment()
        // Only an added page fragment that implements ReloadablePage is reloaded; other pages
        // ignore the event.
        if (mainFragment != null && mainFragment.isAdded) {
            (getMainFragment() as? ReloadablePage)?.reloadPage()
        }
    }

    /**
     * Records a primary navigation from the index page to the screen mapped from the header id.
     */
    private fun trackNavigation(headerItemId: Long) {
        analyticsTracker.trackNavigation(
            NavigationCategory.PRIMARY,
            getScreenByHeaderItem(headerItemId),
            Screen.INDEX_PAGE
        )
    }

    companion object {
        /**
         * Bundle key for isIntentHandled.
         */
        private const val EXTRA_IS_INTENT_HANDLED = "MainFragment.EXTRA_IS_INTENT_HANDLED"

        /**
         * Action strings compared with the launch intent's action through shbSectionItemMap.
         */
        const val PAGE_START = "MainFragment.PAGE_START"
        const val PAGE_FILMS = "MainFragment.PAGE_FILMS"
        const val PAGE_SERIES = "MainFragment.PAGE_SERIES"
        const val PAGE_KIDS = "MainFragment.PAGE_KIDS"
        const val PAGE_LIVE = "MainFragment.PAGE_LIVE"
        const val PAGE_ARCHIVE = "MainFragment.PAGE_ARCHIVE"
        const val PAGE_PREMIERE = "MainFragment.PAGE_PREMIERE"

        /**
         * This function creates a new instance of the MainFragment class.
         * It also takes an Intent object as a parameter and assigns it to the
         * activityIntent property of the newly created MainFragment instance.
         * The function is used to create a new instance of the MainFragment
         * and pass an Intent object to it, which can be used to handle deep
         * links or other navigation actions.
         */
        fun newInstance(intent: Intent) = MainFragment()
            .apply { activityIntent = intent }

        /**
         * Epg and Account have no PAGE_ action but still map to screens here, and any other header
         * id maps to Screen.UNKNOWN.
         */
        private fun getScreenByHeaderItem(headerItemId: Long): Screen {
            return when (headerItemId) {
                SectionItem.Start.id -> Screen.INDEX_PAGE

                SectionItem.Movies.id -> Screen.SVOD_MOVIES
                SectionItem.Shows.id -> Screen.SVOD_SERIES
                SectionItem.Kids.id -> Screen.SVOD_KIDS

                SectionItem.Live.id -> Screen.TV_ALL
                SectionItem.Archive.id -> Screen.TV_ARCHIVE
                SectionItem.Epg.id -> Screen.EPG_ALL
                SectionItem.Premiere.id -> Screen.TVOD

                SectionItem.Account.id -> Screen.SETTINGS
                else -> Screen.UNKNOWN
            }
        }
    }
}
