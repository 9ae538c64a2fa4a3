/*
 * Shows one content library page as Leanback rows, with an optional banner row followed by one row
 * per category. onCreate reads which page to show and injects dependencies through a page
 * subcomponent. onViewCreated then subscribes to the view model's state and event streams on the
 * main thread. A loading state shows a spinner and clears the rows. A loaded state rebuilds every
 * row and diffs it into the adapter. Events go to the navigator, the media rights helper for
 * playback, a toast or a dialog, and clicks are forwarded to the view model by item type.
 */
package tv.gardalix.androidtv.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import lv.shortcut.android.Text
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.contentlibrary.model.MyContent
import lv.shortcut.features.contentlibrary.model.MyContentCategory
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.LoaderItem
import lv.shortcut.ui.TetPlusDialogParams

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseRowsSupportFragment
import tv.gardalix.androidtv.base.LoaderRow
import tv.gardalix.androidtv.features.authorisation.dialogs.AuthorizationErrorDialog
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory
import tv.gardalix.androidtv.features.mediarights.mediaRightsHelper
import tv.gardalix.androidtv.presenter.CategoryListRowPresenterSelector
import tv.gardalix.androidtv.presenter.DiffUtilCallback
import tv.gardalix.androidtv.presenter.MediaObjectPresenterSelector
import tv.gardalix.androidtv.presenter.MyContentPresenter
import tv.gardalix.androidtv.ui.TetPlusDialog

open class PageFragment : BaseRowsSupportFragment(), OnItemViewClickedListener {

    companion object {
        /**
         * The same key is looked up both in saved state and in the fragment arguments.
         */
        const val EXTRA_PAGE = "tv.gardalix.androidtv.page.EXTRA_PAGE"

        /**
         * Request key given to the dialog shown when a banner has no content id.
         */
        internal const val REQUEST_KEY_NO_BANNER_CONTENT_ID = "noContentBannerID"

        @JvmStatic
        fun newInstance(page: ContentLibraryCollectionPage): PageFragment {
            return PageFragment().apply {
                arguments = Bundle().apply {
                    // Only the enum constant's name is stored, and onCreate turns it back with
                    // valueOf, so the name must match a constant.
                    putString(EXTRA_PAGE, page.name)
                }
            }
        }

        const val BANNER_ROW_POSITION = 0
    }

    @Inject
    protected lateinit var navigator: MainNavigator

    @Inject
    protected lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * Created lazily from the injected factory, so it must not be touched before inject runs in
     * onCreate.
     */
    private val viewModel by viewModels<PageViewModel> { viewModelProviderFactory }

    @Inject
    protected lateinit var mediaRightsUIHelperFactory: MediaRightsUIHelperFactory

    /**
     * Builds the helper from the injected factory and the activity's fragment manager. The
     * trailing lambda runs inside a transaction, since hide and add are called on its receiver,
     * and puts the player fragment into the activity's main root container.
     */
    private val mediaRightsUIHelper: MediaRightsUIHelper by mediaRightsHelper(
        factory = { mediaRightsUIHelperFactory },
        fragmentManager = { requireActivity().supportFragmentManager }
    ) { fragmentManager, fragment ->
        // Hide the current main content before adding the player on top of it
        fragmentManager.findFragmentById(R.id.activity_main_root)
            ?.let { hide(it) }
        add(R.id.activity_main_root, fragment)
    }

    /**
     * Holds the subscriptions made in setUpObservables. clear() disposes them but keeps the
     * container usable, so the subscriptions can be made again when the view is recreated.
     */
    private val compositeDisposables = CompositeDisposable()

    private val mediaObjectPresenterSelector = MediaObjectPresenterSelector()
    /**
     * Used only for the channel category types picked in getPresenterSelector.
     */
    private val archivePresenterSelector = MediaObjectPresenterSelector(false, true)
    private val bannerSelector = MediaObjectPresenterSelector()
    private val categoryPresenterSelector = CategoryListRowPresenterSelector()

    /**
     * Root adapter holding the rows; onPageLoaded replaces its whole content.
     */
    private val adapter = ArrayObjectAdapter(categoryPresenterSelector)
    private val diffUtil = DiffUtilCallback()

    private val progressBarManager = ProgressBarManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is checked before arguments. valueOf throws on an unknown name, and having
        // no value in either place fails with "page cannot be null".
        val page = savedInstanceState?.getString(EXTRA_PAGE)
            ?.let { ContentLibraryCollectionPage.valueOf(it) }
            ?: run {
                arguments
                    ?.getString(EXTRA_PAGE)
                    ?.let { ContentLibraryCollectionPage.valueOf(it) }
                    ?: error("page cannot be null")
            }

        // The resolved page is passed into the subcomponent, so injection needs it first, and it
        // must finish before viewModel is first used.
        Application.tvAppComponent.pageSubcomponentBuilder()
            .activity(requireActivity())
            .page(page)
            .build()
            .inject(this)

        // Binding a loader row, which happens as it scrolls into view, asks the view model for the
        // next page of categories.
        categoryPresenterSelector.setOnLoaderItemBindListener {
            viewModel.loadNextPage()
        }
        setAdapter(adapter)
        onItemViewClickedListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Requires the container's parent to be a FrameLayout; a null container or another parent
        // type fails here.
        progressBarManager.setRootView(container?.parent as FrameLayout)
        // A zero delay makes show() display the spinner at once.
        progressBarManager.initialDelay = 0
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing only once the view exists keeps the state handlers from updating rows before
        // there is a view to show them.
        setUpObservables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hiding the spinner and clearing the subscriptions stops any later state or event from
        // reaching a destroyed view.
        progressBarManager.hide()
        compositeDisposables.clear()
    }

    // region Callbacks

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {
        // Position of the clicked row in the root adapter, or -1 if it is absent; only the loader
        // case uses it.
        val rowPosition = adapter.indexOf(row)
        when (item) {
            is BannerItem -> viewModel.onBannerItemClicked(item)
            is MyContent -> viewModel.onMyContentItemClicked(item)
            is LoaderItem -> viewModel.onOpenCategoryClicked(rowPosition)
            else -> viewModel.onContentItemClicked(item)
        }
    }

    // endregion

    // region SetUp

    protected open fun getPresenterSelector(categoryItem: CategoryItem): MediaObjectPresenterSelector {
        // ALL_CHANNELS and ARCHIVE_CHANNELS categories get the archive selector, and every other
        // type gets the default one. Subclasses can override this choice.
        return if (categoryItem.type == ContentLibraryCategory.Type.ALL_CHANNELS ||
            categoryItem.type == ContentLibraryCategory.Type.ARCHIVE_CHANNELS
        ) {
            archivePresenterSelector
        } else {
            mediaObjectPresenterSelector
        }
    }

    protected open fun setUpObservables() {
        // Both streams are moved to the main thread because their handlers change adapters and
        // views.
        viewModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onPageStateChanged)
            .addTo(compositeDisposables)

        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onPageEventReceived)
            .addTo(compositeDisposables)
    }

    // endregion

    // region Process changes

    private fun onPageStateChanged(state: PageState) {
        when (state) {
            // The sealed type makes Loading and Loaded the two cases handled here.
            PageState.Loading -> onPageLoading()
            is PageState.Loaded -> onPageLoaded(state)
        }
    }

    private fun onPageEventReceived(event: PageEvent) {
        when (event) {
            PageEvent.NoConnection -> onNoConnection()
            PageEvent.AuthorizationRequired -> showAuthorizationRequiredMessage()
            PageEvent.NoBannerContentId -> onNoBannerContentId()
            is PageEvent.OpenVodDetails -> navigator.openVod(event.input)
            is PageEvent.OpenLiveStream -> mediaRightsUIHelper.play(event.params)
            is PageEvent.OpenArchiveStream -> mediaRightsUIHelper.play(event.params)
            is PageEvent.OpenEventDetails -> navigator.openEventDetails(
                channelId = event.channelId,
                eventId = event.eventId
            )
            is PageEvent.OpenCategoryView -> navigator.openCategoryView(
                categoryId = event.categoryId,
                isEpgCategory = event.isEpgCategory,
                seed = event.seed
            )
            is PageEvent.OpenContinueWatchingView -> navigator.openContinueView()
            is PageEvent.OpenFavouritesView -> navigator.openFavouritesView()
            is PageEvent.OpenProfileSelectionView -> navigator.openProfileSelectionView()
            is PageEvent.OpenOneChannelGuide -> navigator.openChannelGuide(event.channelId)
        }
    }

    private fun onPageLoading() {
        progressBarManager.show()
        // Clearing removes the previous page's rows while the new data loads.
        adapter.clear()
    }

    private fun onPageLoaded(state: PageState.Loaded) {
        progressBarManager.hide()
        val rows = ArrayList<Row>()

        // The banner row is added only when there are banners, and it always goes first.
        if (state.banners.isNotEmpty()) {
            val bannerAdapter = ArrayObjectAdapter(bannerSelector)
            val listRow = getBannerRow(BANNER_ROW_POSITION.toLong(), bannerAdapter)
            state.banners.forEach(bannerAdapter::add)
            listRow.id = BANNER_ROW_POSITION.toLong()
            rows.add(listRow)
        }

        // The category's index becomes both the row id and the header id. For example, categories
        // [CategoryItem "News", LoaderItem] give a ListRow with id 0 and header "News", then a
        // LoaderRow with id 1.
        state.categories.forEachIndexed { index, categoryItem ->
            val row: Row = when (categoryItem) {
                is CategoryItem -> {
                    val headerItem = HeaderItem(index.toLong(), categoryItem.title)
                    val adapter = ArrayObjectAdapter(getPresenterSelector(categoryItem)).apply {
                        addAll(0, categoryItem.items)
                    }
                    ListRow(index.toLong(), headerItem, adapter)
                }
                is MyContentCategory -> {
                    // My-content rows use a single presenter and carry no header.
                    val adapter = ArrayObjectAdapter(MyContentPresenter()).apply {
                        addAll(0, categoryItem.myContentList)
                    }
                    ListRow(adapter)
                }
                is lv.shortcut.features.contentlibrary.model.LoaderItem -> LoaderRow()
            }

            row.id = index.toLong()
            rows.add(row)
        }

        // setItems with a diff callback compares the new rows with the current ones and sends only
        // the changes, instead of rebinding every row.
        adapter.setItems(rows, diffUtil)
    }

    private fun onNoConnection() {
        // Uses the app locale string for a long toast.
        Toast.makeText(requireContext(), requireContext().getStringWithAppLocale(R.string.msg_no_connection), Toast.LENGTH_LONG).show()
    }

    private fun onNoBannerContentId() {
        val dialogParams = TetPlusDialogParams(
            requestKey = REQUEST_KEY_NO_BANNER_CONTENT_ID,
            title = Text.Res(R.string.error),
            message = Text.ResArgs(R.string.msg_content_unavailable),
            secondaryButtonText = Text.Res(R.string.ok),
        )
        // Shown through the child fragment manager with no tag; the dialog gets the request key
        // above.
        TetPlusDialog.newInstance(dialogParams).show(childFragmentManager, null)
    }

    private fun getBannerRow(position: Long, adapter: ObjectAdapter, headerItem: HeaderItem? = null): ListRow {
        // The header defaults to null, so the banner row is built without a header.
        return ListRow(position, headerItem, adapter)
    }

    private fun showAuthorizationRequiredMessage() {
        val dialogError = AuthorizationErrorDialog.createInstance(R.string.movie_need_login)
        // The dialog is shown only while the activity is not finishing.
        if (!requireActivity().isFinishing) {
            dialogError.show(parentFragmentManager, "AuthorizationErrorDialog")
        }
    }

    // endregion
}
