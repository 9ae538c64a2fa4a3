package lv.shortcut.domain

import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.model.Event
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

/**
 * Adds a programme to the signed-in user's favourites, or removes it if it is there: onState gets
 * the new state, then onAdded or onRemoved is called; a failure calls onError and completes. A
 * guest has no favourites: nothing happens.
 */
class SwitchEpgFavouritesStatusAction @Inject constructor(
    analyticsTracker: AnalyticsTracker,
    private val favoritesRepository: FavoritesRepository,
    private val schedulers: SchedulerProvider,
    private val userIsLoggedInAction: UserIsLoggedInAction,
) {
    operator fun invoke(
        event: Event,
        onState: (Boolean) -> Unit,
        onAdded: () -> Unit,
        onRemoved: () -> Unit,
        onError: () -> Unit,
    ): Completable = Completable.defer {
        if (!userIsLoggedInAction()) return@defer Completable.complete()
        favoritesRepository.getEpgStatus(event.id)
            .flatMap { isFavourite ->
                if (isFavourite) {
                    favoritesRepository.removeEpgFromFavorites(event.id).toSingleDefault(false)
                } else {
                    favoritesRepository.addEpgToFavorites(event.id).toSingleDefault(true)
                }
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSuccess { isFavourite ->
                onState(isFavourite)
                if (isFavourite) onAdded() else onRemoved()
            }
            .ignoreElement()
            .doOnError { error ->
                Timber.w(error, "Switching the favourite state of ${event.id} failed")
                onError()
            }
            .onErrorComplete()
    }
}
