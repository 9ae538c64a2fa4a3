/*
 * Holds test fakes for the guide. ListEventRepository answers from a fixed list, and englishApp
 * pins the language to en. namedImages builds image addresses under an "images/" prefix for that
 * language, and event() makes a restartable programme that has an image.
 */
package tv.gardalix.androidtv

import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.images.ImageUrlRepositoryImpl
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl

/** A guide of fixed programmes, answering each query with those inside its bounds. */
class ListEventRepository(
    private val events: List<Event>,
    override val epgRangeStart: Long = 0,
    override val epgRangeEndDayStart: Long = 0,
) : EventRepository {
    /**
     * first throws NoSuchElementException for an unknown id before any Single is built, so asking
     * for a missing event fails at once.
     */
    override fun getEvent(eventId: String): Single<Event> = Single.just(events.first { it.id == eventId })
    /**
     * Filters by the params' bounds through the other overload first, then by channel.
     */
    override fun getEvents(params: EventRepository.Params, channelId: Channel.Id): Single<List<Event>> =
        getEvents(params).map { all -> all.filter { it.channelId == channelId } }
    override fun getEvents(params: EventRepository.Params): Single<List<Event>> =
        Single.just(events.filter(params::includes))
}

/** Image addresses that name what they show; nothing loads them. */
val namedImages: ImageUrlRepository by lazy { ImageUrlRepositoryImpl("images/", englishApp) }

val englishApp = object : AppLanguageManager {
    override fun getAppLanguage() = "en"
    override fun observeAppLanguage(): Observable<String> = Observable.just("en")
    override fun setAppLanguage(languageCode: String) = Unit
    override fun isAppLanguageSelected() = true
}

/**
 * For id 7, both title arguments become "Show 7".
 */
fun event(id: String, channel: Channel.Id, start: Long, end: Long) =
    Event(id, channel, "Show $id", "Show $id", null, start, end, hasImage = true, isRestartable = true)
