package lv.shortcut.data.favorites.usecase

import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.model.VodMetadata
import lv.shortcut.rx.SchedulerProvider

/**
 * Sets up the details screen's favourites action: a signed-in user gets it (onAdd) with the VOD's
 * current state (onState), a guest doesn't (onRemove).
 */
class SetFavouritesStateAction @Inject constructor(
    private val userIsLoggedInAction: UserIsLoggedInAction,
    private val favoritesRepository: FavoritesRepository,
    private val schedulers: SchedulerProvider,
) {
    operator fun invoke(
        vod: VodMetadata,
        onState: (Boolean) -> Unit,
        onAdd: () -> Unit,
        onRemove: () -> Unit,
    ): Completable = Completable.defer {
        if (!userIsLoggedInAction()) {
            onRemove()
            Completable.complete()
        } else {
            onAdd()
            favoritesRepository.getVodStatus(vod.vodId)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .doOnSuccess(onState)
                .ignoreElement()
        }
    }
}
