package lv.shortcut.domain

import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.features.vod.CreateVodListItemAction
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.VodMetadata
import lv.shortcut.rx.SchedulerProvider

/**
 * The recommendations row: once connected, what to watch after this film or series (hidden if none);
 * a failed load is tried again by [retryAction]. [selectHandler] opens a title picked from the row; the row's clicks
 * reach the details view model (onItemClicked), which opens it the same way, so this row calls it nowhere yet.
 */
class HandleVodRecommendationsAction @Inject constructor(
    private val connectivityNotifier: ConnectivityNotifier,
    private val schedulers: SchedulerProvider,
    private val vodRepository: VodRepository,
    private val createVodListItemAction: CreateVodListItemAction,
) {
    operator fun invoke(
        metadata: VodMetadata,
        selectHandler: (VodListItem) -> Unit,
        handler: ListRowHandler<VodListItem>,
        retryAction: () -> Unit,
    ): Completable =
        connectivityNotifier.awaitConnection()
            .andThen(vodRepository.getRecommendations(metadata.vodId))
            .subscribeOn(schedulers.io)
            .map { items ->
                items.mapNotNull {
                    when (it) {
                        is ContentLibraryCategoryItem.Movie -> createVodListItemAction(it)
                        is ContentLibraryCategoryItem.Series -> createVodListItemAction(it)
                        else -> null
                    }
                }
            }
            .observeOn(schedulers.main)
            .flatMapCompletable(handler::handleList)
            .retryLater(retryAction)
}
