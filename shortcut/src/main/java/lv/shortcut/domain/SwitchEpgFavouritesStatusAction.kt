package lv.shortcut.domain

import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.model.Event
import lv.shortcut.rx.SchedulerProvider

/**
 * Adds a programme to the favourites, or removes it if it is there; the change is shown in a
 * notification for a few seconds.
 */
class SwitchEpgFavouritesStatusAction @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val favoritesRepository: FavoritesRepository,
    private val schedulers: SchedulerProvider,
    private val userIsLoggedInAction: UserIsLoggedInAction,
) {
    operator fun invoke(
        event: Event,
        onStatusChanged: (Boolean) -> Unit,
        onShowNotification: () -> Unit,
        onHideNotification: () -> Unit,
        onError: () -> Unit,
    ): Completable {
        // Favourites belong to a signed-in user.
        if (!userIsLoggedInAction()) return Completable.fromAction(onError)
        return favoritesRepository.getEpgStatus(event.id)
            .flatMap { isAdded ->
                val change = if (isAdded) {
                    favoritesRepository.removeEpgFromFavorites(event.id)
                } else {
                    favoritesRepository.addEpgToFavorites(event.id)
                }
                change.toSingleDefault(!isAdded)
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSuccess { isAdded ->
                onStatusChanged(isAdded)
                onShowNotification()
            }
            .flatMapCompletable {
                Completable.timer(NOTIFICATION_SECONDS, TimeUnit.SECONDS, schedulers.computation)
                    .observeOn(schedulers.main)
                    .doOnComplete(onHideNotification)
            }
            .doOnError { onError() }
            .onErrorComplete()
    }

    private companion object {
        const val NOTIFICATION_SECONDS = 5L
    }
}
