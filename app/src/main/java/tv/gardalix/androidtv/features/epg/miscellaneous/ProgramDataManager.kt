/*
 * Caches EPG events per channel and records which time ranges have been fetched.
 * fetchEpgForInterval allows one repository request at a time. On success, on the main thread, it
 * writes the events into the cache, merges the range into loadedIntervals, and then notifies the
 * update listeners. start() triggers the first fetch for today, only once. refresh() drops the
 * cached data, and clear() disposes the running requests.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.time.Time
import lv.shortcut.model.Event
import timber.log.Timber

/**
 * Manages the data in the EPG.
 */
@Deprecated("Move logic to ViewModel, when MVVM pattern is introduced!")
class ProgramDataManager(
    private val epgsRepository: EventRepository,
    private val time: Time
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * The set notifies listeners in insertion order and ignores a listener added twice.
     */
    private val programUpdateListeners = LinkedHashSet<ProgramUpdateListener>()
    /**
     * Maps a channel id to its events, kept sorted and free of adjacent duplicate ids.
     */
    private val channelIdProgramCache = HashMap<String, List<Event>>()
    /**
     * Holds non-overlapping ranges that are merged on insert and ordered by Interval.Comparator.
     */
    private val loadedIntervals = ArrayList<Interval>()
    /**
     * Set while a request is in flight. It is cleared by success, disposal or refresh(), but an
     * error leaves it set.
     */
    private var hasEpgRequestBeenSent = false
    private var started = false
    private var programDataManagerListener: ProgramDataManagerListener? = null

    fun start() {
        if (started) {
            return
        }
        started = true
        GuideUtils.showProgressBar()
        val fromMillis = time.getDayStart(time.now())
        val toMillis = time.getDayEnd(time.now())
        fetchEpgForInterval(fromMillis, toMillis)
    }

    /**
     * Does not dispose pending subscriptions; clear() does that.
     */
    fun refresh() {
        channelIdProgramCache.clear()
        loadedIntervals.clear()
        hasEpgRequestBeenSent = false
    }

    fun clear() {
        // Disposing triggers doOnDispose, which reopens the request gate; the composite can be
        // reused afterwards.
        compositeDisposable.clear()
    }

    fun addListener(listener: ProgramUpdateListener) {
        programUpdateListeners.add(listener)
    }

    fun removeListener(listener: ProgramUpdateListener) {
        programUpdateListeners.remove(listener)
    }

    fun setErrorListener(listener: ProgramDataManagerListener?) {
        programDataManagerListener = listener
    }

    fun getPrograms(channelId: String, startTime: Long): List<Event> {
        // An unknown channel yields an empty list.
        val programs = channelIdProgramCache[channelId] ?: return emptyList()

        val programIndex = getProgramIndexAt(programs, startTime)

        // The events returned start at the one airing at startTime, or the next to begin, and run
        // to the end of the channel's list.
        return if (programIndex >= 0) Collections.unmodifiableList(programs.subList(programIndex, programs.size))
        else Collections.unmodifiableList(programs)
    }

    /**
     * Finds the index of epg which is airing either at [time] or is closest to [time].
     * Prefers epg on the left (lower).
     */
    private fun getProgramIndexAt(programs: List<Event>, time: Long): Int {
        var bestProgram: Event? = null
        val programsSize = programs.size

        for (i in 0 until programsSize) {
            val program = programs[i]

            if (program.startTimeUnix <= time && time <= program.endTimeUnix) return i

            if (
                program.startTimeUnix > time &&
                (bestProgram == null || program.startTimeUnix < bestProgram.startTimeUnix)
            ) {
                bestProgram = program
            }
        }

        // Example: for programs 10–20 and 30–40, time 25 returns 1 and time 50 also returns 1, the
        // last index. An empty list returns -1, so getPrograms returns the whole empty list.
        return if (bestProgram != null) programs.indexOf(bestProgram) else programs.size - 1
    }

    // region Manage table data

    fun isIntervalFullyLoaded(fromMillis: Long, toMillis: Long): Boolean {
        // Only a single stored interval counts. With [0,10] and [20,30] stored, a query for [5,25]
        // returns false.
        loadedIntervals.forEach { (intervalStartMillis, intervalEndMillis) ->
            if (intervalStartMillis <= fromMillis && intervalEndMillis >= toMillis) {
                return true
            }
        }
        return false
    }

    /**
     * Example: with [0,10] and [20,30] stored, loading [5,25] absorbs both intervals and stores
     * [0,30]. Touching ends also merge, because the comparisons use <=.
     */
    private fun onIntervalLoaded(fromMillis: Long, toMillis: Long) {
        var fetchIntervalStart = fromMillis
        var fetchIntervalEnd = toMillis

        val intervalIterator = loadedIntervals.iterator()
        while (intervalIterator.hasNext()) {
            val (intervalStartMillis, intervalEndMillis) = intervalIterator.next()
            // Check if the intervals intersect, if they do, remove the old interval.
            if (intervalStartMillis <= fetchIntervalEnd && fetchIntervalStart <= intervalEndMillis) {
                intervalIterator.remove()
                fetchIntervalStart = minOf(fetchIntervalStart, intervalStartMillis)
                fetchIntervalEnd = maxOf(fetchIntervalEnd, intervalEndMillis)
            }
        }

        val newInterval = Interval(fetchIntervalStart, fetchIntervalEnd)
        loadedIntervals.add(newInterval)
        Collections.sort(loadedIntervals, Interval.Comparator())
    }

    private fun writeToCache(events: List<Event>) {
        // Sorts the incoming list in place, so each channel's list grows in comparator order.
        Collections.sort(events, Event.Comparator())
        // Adds events to lists.
        events.forEach { event ->
            val channelId = event.channelId.value
            val subList = channelIdProgramCache[channelId] ?: emptyList()
            channelIdProgramCache[channelId] = subList + event
        }
        // Sorts the lists.
        channelIdProgramCache.forEach { (channelId, epgs) ->
            channelIdProgramCache[channelId] = epgs.sortedWith(Event.Comparator()).removeDuplicates()
        }
    }

    /**
     * Drops an event whose id equals the id just before it; repeated ids that are not adjacent
     * survive.
     */
    private fun List<Event>.removeDuplicates(): List<Event> {
        var previousId: String? = null
        val mutableList = toMutableList()
        mutableList.iterator().run {
            while (hasNext()) {
                val next = next()
                if (next.id == previousId) {
                    remove()
                } else {
                    previousId = next.id
                }
            }
        }
        return mutableList
    }

    fun fetchEpgForInterval(fromMillis: Long, toMillis: Long) {
        // Calls made while a request is pending are ignored, not queued.
        if (hasEpgRequestBeenSent) {
            return
        }

        val params = EventRepository.Params(
            fromMillis, EventRepository.Inclusivity.INCLUSIVE,
            toMillis, EventRepository.Inclusivity.INCLUSIVE
        )

        compositeDisposable += epgsRepository
            .getEvents(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { hasEpgRequestBeenSent = false }
            .doOnSuccess {
                // The cache and intervals are updated before onSuccess notifies listeners, so
                // listeners read fresh data.
                writeToCache(it)
                onIntervalLoaded(fromMillis, toMillis)
            }
            .subscribeBy(
                onError = {
                    Timber.w(it, "Error getting events")
                    hasEpgRequestBeenSent = true
                    programDataManagerListener?.showErrorDialog()
                },
                onSuccess = {
                    programUpdateListeners.forEach { it.onProgramUpdated() }
                    hasEpgRequestBeenSent = false
                }
            )
        // The flag is set right after subscribing, so calls made before a result arrives return
        // early.
        hasEpgRequestBeenSent = true
    }

}

/**
 * These operators let Interval be destructured in the loops above.
 */
private operator fun Interval.component1() = intervalStartMillis
private operator fun Interval.component2() = intervalEndMillis
