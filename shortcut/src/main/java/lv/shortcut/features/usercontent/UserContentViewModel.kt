/*
 * Subclasses supply getPage and delete. This class keeps one ListPages per UserContentDataType,
 * each publishing through its own BehaviorSubject. loadNextPage fetches, maps and appends a page,
 * publish turns a list into NoData or Loaded, and clicks become events on a PublishSubject. Each
 * update from a request is applied on the main scheduler. Subclasses must call loadFirstPages from
 * their own init.
 */
package lv.shortcut.features.usercontent

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lv.shortcut.R
import lv.shortcut.android.Image
import lv.shortcut.android.Text
import lv.shortcut.data.time.Time
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.ui.TetPlusDialogParams
import timber.log.Timber

/**
 * A user's list (favourites or continue watching) as two lists, films and series (VOD) and TV
 * programmes (EPG), each loaded a page at a time. The rows show each list's start; the grid
 * (browse view) shows one whole list, contentDataType, loading further pages as its end shows.
 */
abstract class UserContentViewModel(
    private val schedulers: SchedulerProvider,
    private val time: Time,
    private val createVodItems: CreateUserContentVodItemsQuery,
    private val createEpgItems: CreateUserContentEpgItemsQuery,
) : ViewModel() {

    /** One list's pages loaded so far. */
    private class ListPages(val state: BehaviorSubject<UserContentState>) {
        /**
         * Every page loaded so far, in load order and without duplicates.
         */
        var items: List<UserContentListItem> = emptyList()
        /**
         * The zero-based page to request next. It advances on each successful load and moves back
         * one after a removal.
         */
        var nextPage = 0
        /**
         * Taken from the last page loaded. Once it is false, loadNextPage does nothing for this
         * list.
         */
        var hasMore = true
        /**
         * Keeps a list from having two requests at once. doFinally clears it on success, on error
         * and on disposal.
         */
        var isLoading = false
    }

    /**
     * There is one ListPages per enum value, so getValue can't fail for VOD or EPG.
     */
    private val lists = UserContentDataType.values()
        .associateWith { ListPages(BehaviorSubject.createDefault<UserContentState>(UserContentState.Loading)) }
    private val _events = PublishSubject.create<UserContentEvent>()
    private val disposables = CompositeDisposable()

    /**
     * Exposed as plain Observables, so only this class can push states.
     */
    val vodState: Observable<UserContentState> = lists.getValue(UserContentDataType.VOD).state
    val epgState: Observable<UserContentState> = lists.getValue(UserContentDataType.EPG).state
    val events: Observable<UserContentEvent> = _events

    /** The list the browse view shows. */
    var contentDataType: UserContentDataType = UserContentDataType.VOD
        /**
         * Set only by a click on a LoadingItem, which is how onLoadMore knows which list to
         * extend.
         */
        private set

    @get:StringRes
    protected abstract val deleteDialogTitle: Int

    /**
     * The page index is zero-based, and pageSize is always PAGE_SIZE.
     */
    protected abstract fun getPage(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage>

    protected abstract fun delete(item: UserContentListItem): Completable

    /** Loads the first pages; the subclass calls it once it is constructed. */
    protected fun loadFirstPages() {
        // Requests the first VOD and EPG pages at the same time.
        lists.keys.forEach(::loadNextPage)
    }

    fun onItemClicked(item: UserContentListItem) {
        val event = when (item) {
            is UserContentListItem.VodItem.MovieItem -> UserContentEvent.OpenVod(VodInput.Movie(item.item.id))
            is UserContentListItem.VodItem.SeriesItem ->
                UserContentEvent.OpenVod(VodInput.Series(item.item.id, item.item.episodeId))
            is UserContentListItem.EpgItem -> if (item.item.startMillis > time.now()) {
                UserContentEvent.OpenFutureEvent(item.item.channelId, item.item.id)
            } else {
                UserContentEvent.OpenEvent(PlaybackParams.TvIdParams(item.item.channelId, item.item.id))
            }
            is UserContentListItem.LoadingItem -> {
                // The list is remembered before the event, so the browse view and onLoadMore use
                // it.
                contentDataType = item.contentType
                UserContentEvent.OpenBrowseView
            }
        }
        _events.onNext(event)
    }

    /** Asks to confirm the removal: the dialog's result carries the item under extraKey. */
    fun onItemDeletedTv(item: UserContentListItem, requestKey: String, extraKey: String) {
        // A LoadingItem can't be removed, so it returns without a dialog.
        val image = when (item) {
            is UserContentListItem.VodItem -> item.item.posterUrl
            is UserContentListItem.EpgItem -> item.item.posterUrl
            is UserContentListItem.LoadingItem -> return
        }
        // The item rides in the dialog's bundle, which relies on UserContentListItem being
        // Parcelable.
        val params = TetPlusDialogParams(
            requestKey = requestKey,
            image = image?.let { Image.Url(it) },
            title = Text.Res(deleteDialogTitle),
            primaryButtonText = Text.Res(R.string.usercontent_delete_button),
            data = bundleOf(extraKey to item),
        )
        _events.onNext(UserContentEvent.OpenDeleteDialog(params))
    }

    fun onItemDeleted(item: UserContentListItem) {
        // Only an EpgItem belongs to the EPG list; every other item is treated as VOD.
        val type = if (item is UserContentListItem.EpgItem) UserContentDataType.EPG else UserContentDataType.VOD
        // On success, the item is dropped locally without a reload, and an error only logs and
        // leaves the list as it was. For example, with 40 items and nextPage 2, a removal sets
        // nextPage to 1. The next load fetches page 1 again, skips its 19 items already held and
        // adds the one that moved into it.
        delete(item)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = { Timber.w(it, "Removing $item failed") },
                onComplete = {
                    val list = lists.getValue(type)
                    list.items = list.items.filterNot { it == item }
                    // The server's later items moved back by one, so the last page loaded is asked for again.
                    if (list.hasMore && list.nextPage > 0) list.nextPage--
                    publish(list)
                },
            )
            .addTo(disposables)
    }

    /** The browse view reached its list's end. */
    fun onLoadMore() {
        // Extends only the list chosen by the last LoadingItem click.
        loadNextPage(contentDataType)
    }

    private fun loadNextPage(type: UserContentDataType) {
        val list = lists.getValue(type)
        // A request in flight or a finished list makes further calls no-ops, so repeated
        // end-of-list triggers are harmless.
        if (list.isLoading || !list.hasMore) return
        list.isLoading = true
        // On error, NoData is shown only when the first page failed and nothing is held. Otherwise
        // the current state stays, and hasMore and nextPage are unchanged, so the next call
        // retries the same page.
        getPage(type, list.nextPage, PAGE_SIZE)
            .map { page ->
                val items = when (type) {
                    UserContentDataType.VOD -> createVodItems(page.items)
                    // EPG items are built with the current time, which fixes their isInFuture
                    // flag.
                    UserContentDataType.EPG -> createEpgItems(page.items, time.now())
                }
                // The pair reaches onSuccess, which appends only items it doesn't already hold,
                // stores hasMore and advances nextPage.
                items to page.hasMore
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doFinally { list.isLoading = false }
            .subscribeBy(
                onError = { error ->
                    Timber.w(error, "Loading page ${list.nextPage} of $type failed")
                    if (list.nextPage == 0 && list.items.isEmpty()) list.state.onNext(UserContentState.NoData)
                },
                onSuccess = { (items, hasMore) ->
                    list.items = list.items + items.filterNot { it in list.items }
                    list.hasMore = hasMore
                    list.nextPage++
                    publish(list)
                },
            )
            .addTo(disposables)
    }

    /**
     * An empty list that may still have more is published as Loaded with no items and loadMore
     * true, not as NoData.
     */
    private fun publish(list: ListPages) {
        list.state.onNext(
            if (list.items.isEmpty() && !list.hasMore) {
                UserContentState.NoData
            } else {
                // The browse item appears while more can be fetched or when more is held than a
                // row shows. With 25 items and no more pages it appears, and with exactly 20 it
                // doesn't.
                UserContentState.Loaded(
                    items = list.items,
                    addBrowseMoreItem = list.hasMore || list.items.size > ROW_SIZE,
                    loadMore = list.hasMore,
                )
            }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        /**
         * Equal to ROW_SIZE, so the first page fills a row.
         */
        const val PAGE_SIZE = 20

        /** How many items a row shows (CombineUserContentStateAction). */
        const val ROW_SIZE = 20
    }
}
