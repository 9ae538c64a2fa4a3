/*
 * The continue-watching version of UserContentViewModel. It fetches pages from CwtRepository and
 * deletes by type and id, while the base class handles paging, state and events.
 */
package lv.shortcut.features.usercontent

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery
import lv.shortcut.rx.SchedulerProvider

/** What the signed-in profile started watching and did not finish. */
class ContinueViewModel @Inject constructor(
    private val cwtRepository: CwtRepository,
    schedulers: SchedulerProvider,
    time: Time,
    createVodItems: CreateUserContentVodItemsQuery,
    createEpgItems: CreateUserContentEpgItemsQuery,
) : UserContentViewModel(schedulers, time, createVodItems, createEpgItems) {

    override val deleteDialogTitle = R.string.usercontent_delete_continue_title

    /**
     * This is called here rather than in the base class's init, because the base init runs before
     * cwtRepository is assigned.
     */
    init {
        loadFirstPages()
    }

    override fun getPage(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        cwtRepository.getContinueWatching(type, page, pageSize)

    /**
     * An EPG entry is deleted by its programme id and a VOD entry by its id's value. A LoadingItem
     * has nothing to delete, so it completes at once.
     */
    override fun delete(item: UserContentListItem): Completable = when (item) {
        is UserContentListItem.EpgItem -> cwtRepository.delete(UserContentDataType.EPG, item.item.id)
        is UserContentListItem.VodItem -> cwtRepository.delete(UserContentDataType.VOD, item.item.id.value)
        is UserContentListItem.LoadingItem -> Completable.complete()
    }
}
