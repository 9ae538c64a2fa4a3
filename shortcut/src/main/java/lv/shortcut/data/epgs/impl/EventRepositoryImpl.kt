/*
 * Serves guide events by whole days. A span is split into day starts, and each day comes from the
 * local source if the sync source marks it fetched in the current language; otherwise it comes
 * from the backend once connected. A foreground start clears those marks, so days are fetched
 * anew, while the old lists stay until replaced.
 */
package lv.shortcut.data.epgs.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.epgs.EventLocalDataSource
import lv.shortcut.data.epgs.EventRemoteDataSource
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.epgs.EventSyncDataSource
import lv.shortcut.data.time.Time
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.rx.SchedulerProvider

/**
 * The guide's events, fetched a whole day (every channel) at a time and kept in memory; a day is
 * fetched again an hour later, in another app language, and each time the app comes to the
 * foreground. Offline, a fetch waits for the connection.
 */
class EventRepositoryImpl @Inject constructor(
    private val sync: EventSyncDataSource,
    private val local: EventLocalDataSource,
    private val remote: EventRemoteDataSource,
    private val time: Time,
    processLifecycleOwner: LifecycleOwner,
    private val appLanguageManager: AppLanguageManager,
    private val schedulers: SchedulerProvider,
    private val connectivityNotifier: ConnectivityNotifier,
) : EventRepository {

    init {
        val resyncOnStart = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = sync.clear()
        }
        // The observer is added through the main scheduler, since androidx lifecycles accept
        // observers only on the main thread while this constructor may run on another.
        schedulers.main.scheduleDirect { processLifecycleOwner.lifecycle.addObserver(resyncOnStart) }
    }

    override val epgRangeStart: Long
        get() = time.minusDays(time.getDayStart(time.now()), DAYS_BACK)

    override val epgRangeEndDayStart: Long
        get() = time.plusDays(time.getDayStart(time.now()), DAYS_AHEAD)

    /**
     * The local lookup searches every cached day without checking language or sync; a remote
     * result is not stored.
     */
    override fun getEvent(eventId: String): Single<Event> = Single.defer {
        local.getEvent(eventId)?.let { Single.just(it) }
            ?: remote.getEvent(eventId).subscribeOn(schedulers.io)
    }

    override fun getEvents(params: EventRepository.Params, channelId: Channel.Id): Single<List<Event>> =
        getEvents(params).map { events -> events.filter { it.channelId == channelId } }

    /**
     * Days are fetched one after another, in order. An event crossing midnight comes in both days'
     * lists, hence distinctBy id before the span filter.
     */
    override fun getEvents(params: EventRepository.Params): Single<List<Event>> =
        Observable.fromIterable(dayStarts(params.start, params.end))
            .concatMapSingle(::getDayEvents)
            .toList()
            .map { days ->
                days.flatten().distinctBy { it.id }.filter(params::includes).sortedWith(Event.Comparator())
            }

    /**
     * Includes a day that starts exactly at end: a span from 10:00 on one day to the next day's
     * start lists both days.
     */
    private fun dayStarts(start: Long, end: Long): List<Long> =
        generateSequence(time.getDayStart(start)) { time.plusDays(it, 1) }.takeWhile { it <= end }.toList()

    /**
     * Deferred so that language, cache and sync state are read on each subscription, not when the
     * chain is built.
     */
    private fun getDayEvents(dayStart: Long): Single<List<Event>> = Single.defer {
        val language = appLanguageManager.getAppLanguage()
        val cached = local.getEvents(dayStart)
        if (cached != null && sync.isSynced(dayStart, language)) {
            Single.just(cached)
        } else {
            // Nothing is saved on failure, so the old list stays and the next call tries again;
            // the list is saved before the day is marked synced.
            connectivityNotifier.awaitConnection()
                .andThen(remote.getEvents(dayStart, time.getDayEnd(dayStart)))
                .subscribeOn(schedulers.io)
                .doOnSuccess { events ->
                    local.saveEvents(dayStart, events)
                    sync.setSynced(dayStart, language)
                }
        }
    }

    private companion object {
        /** Catch-up keeps a week. */
        const val DAYS_BACK = 7
        const val DAYS_AHEAD = 3
    }
}
