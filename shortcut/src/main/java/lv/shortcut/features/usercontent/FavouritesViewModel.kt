/*
 * The favourites version of UserContentViewModel. It fetches pages from FavoritesRepository and
 * removes entries through its type-specific methods, while the base class handles paging, state
 * and events.
 */
package lv.shortcut.features.usercontent

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery
import lv.shortcut.rx.SchedulerProvider

/** The signed-in profile's favourites. */
class FavouritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    schedulers: SchedulerProvider,
    time: Time,
    createVodItems: CreateUserContentVodItemsQuery,
    createEpgItems: CreateUserContentEpgItemsQuery,
) : UserContentViewModel(schedulers, time, createVodItems, createEpgItems) {

    override val deleteDialogTitle = R.string.usercontent_delete_favourite_title

    /**
     * This is called here rather than in the base class's init, because the base init runs before
     * favoritesRepository is assigned.
     */
    init {
        loadFirstPages()
    }

    override fun getPage(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        favoritesRepository.getFavorites(type, page, pageSize)

    /**
     * The VOD removal takes the Vod.Id itself. A LoadingItem has nothing to remove, so it
     * completes at once.
     */
    override fun delete(item: UserContentListItem): Completable = when (item) {
        is UserContentListItem.EpgItem -> favoritesRepository.removeEpgFromFavorites(item.item.id)
        is UserContentListItem.VodItem -> favoritesRepository.removeVodFromFavorites(item.item.id)
        is UserContentListItem.LoadingItem -> Completable.complete()
    }
}
