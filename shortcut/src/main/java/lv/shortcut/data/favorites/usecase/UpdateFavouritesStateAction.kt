/*
 * Toggles a VOD's favourite state by reading, then writing. It asks for the current status, calls
 * remove or add, and maps success to the new state. The repository work runs on the io scheduler.
 * Analytics and the callback run on main, only after the write succeeds; on any error neither
 * runs.
 */
package lv.shortcut.data.favorites.usecase

import io.reactivex.Completable
import javax.inject.Inject
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.events.SelectItemEvent
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.model.VodMetadata
import lv.shortcut.rx.SchedulerProvider

/** Adds the VOD to the favourites, or removes it if it is there; onUpdated gets the new state. */
class UpdateFavouritesStateAction @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
) {
    operator fun invoke(screen: Screen, vod: VodMetadata, onUpdated: (Boolean) -> Unit): Completable =
        favoritesRepository.getVodStatus(vod.vodId)
            .flatMap { isFavourite ->
                if (isFavourite) {
                    favoritesRepository.removeVodFromFavorites(vod.vodId).toSingleDefault(false)
                } else {
                    favoritesRepository.addVodToFavorites(vod.vodId).toSingleDefault(true)
                }
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSuccess { isFavourite ->
                val button = if (isFavourite) SelectItemEvent.Button.ADD_RECORD else SelectItemEvent.Button.REMOVE_RECORD
                // A true result (just added) is tracked as ADD_RECORD, a false one (just removed)
                // as REMOVE_RECORD.
                analyticsTracker.trackItemSelection(button, screen, vod.vodId.value)
                onUpdated(isFavourite)
            }
            .ignoreElement()
}
