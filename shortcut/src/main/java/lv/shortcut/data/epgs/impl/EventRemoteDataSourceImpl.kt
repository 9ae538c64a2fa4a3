/*
 * Passes the requests to EpgService, adding the app language read at the moment each method is
 * called, so a later language change needs a new call.
 */
package lv.shortcut.data.epgs.impl

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.epgs.EventRemoteDataSource
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.Event

/** The events from the backend, their texts in the app language. */
class EventRemoteDataSourceImpl @Inject constructor(
    private val epgService: EpgService,
    private val appLanguageManager: AppLanguageManager,
) : EventRemoteDataSource {

    override fun getEvents(from: Long, to: Long): Single<List<Event>> =
        epgService.getEvents(from, to, appLanguageManager.getAppLanguage())

    override fun getEvent(eventId: String): Single<Event> =
        epgService.getEvent(eventId, appLanguageManager.getAppLanguage())
}
