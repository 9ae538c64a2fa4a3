/*
 * Tracks viewer inactivity during playback. After a number of seconds set in app config pass with
 * no interaction, it pauses the player and asks whether the viewer is still watching. If no answer
 * comes within a second configured period, it stops playback. Call start to begin, report input
 * through onUserInteracted, answer the prompt through onStillWatching, and call release to cancel
 * timers; results reach subscribers of events.
 */
package tv.gardalix.androidtv.features.player

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

/**
 * Handles prompting for "still watching" and stopping playback after
 * a period of inactivity determined by app config.
 */
class StillWatching @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    internal val schedulers: SchedulerProvider
) {

    private val _events = PublishSubject.create<Event>()
    val events: Observable<Event> get() = _events

    /**
     * Seeded with a value so the first countdown begins as soon as the config arrives, even with
     * no input yet.
     */
    private val interactions = BehaviorSubject.createDefault(Unit)

    private val disposables = CompositeDisposable()
    /**
     * Starts disposed so that disposing before the first prompt does nothing; it holds only the
     * current prompt's countdown.
     */
    private var promptDisposable: Disposable = Disposables.disposed()

    fun start() {
        observeInteractions()
    }

    /**
     * clear leaves the composite reusable, so start can be called again later.
     */
    fun release() {
        disposables.clear()
        promptDisposable.dispose()
    }

    /**
     * Signals a user interaction, which restarts the inactivity timer.
     */
    fun onUserInteracted() {
        interactions.onNext(Unit)
    }

    fun onStillWatching() {
        Timber.d("User is still watching")
        _events.onNext(Event.UpdatePlayer(true))
        // Restarts the inactivity countdown and then cancels the pending stop, so the prompt timer
        // cannot end playback.
        onUserInteracted()
        promptDisposable.dispose()
    }

    private fun observeInteractions() {
        // Fetch the still watching timeout and prompt duration in seconds from app config
        val timeout = configurationRepository.getAppConfigs()
            .map { it.stillWatchingTimeoutSeconds to it.stillWatchingMessageTimeoutSeconds }
            .doOnSuccess { (timeout, promptDuration) ->
                Timber.d("Still watching timeout is $timeout seconds, prompt duration - $promptDuration seconds")
            }
            .flatMapObservable { (timeout, promptDuration) ->
                interactions
                    .switchMapSingle { Single.timer(timeout.toLong(), TimeUnit.SECONDS, schedulers.io) }
                    .map { timeout.toLong() to promptDuration.toLong() }
            }

        // switchMapSingle drops the pending timer on each interaction; with a timeout of 600, an
        // interaction at 590 s moves the prompt to 1190 s.
        timeout.subscribeBy(
            onError = { Timber.w(it, "Error observing user interactions") },
            onNext = { (timeoutSeconds, promptDurationSeconds) ->
                promptStillWatching(timeoutSeconds, promptDurationSeconds)
            }
        ).addTo(disposables)
    }

    private fun promptStillWatching(timeoutSeconds: Long, messageDurationSeconds: Long) {
        Timber.tag(TAG).i("Still watching timeout elapsed, showing prompt, duration = ${messageDurationSeconds}s")
        promptDisposable.dispose()

        // The timer fires on the io scheduler, so these events are sent on the main scheduler
        // instead.
        schedulers.main.scheduleDirect {
            _events.onNext(Event.UpdatePlayer(false))
            // Seconds become milliseconds, so 30 gives 30000.
            _events.onNext(Event.PromptStillWatching(timeoutSeconds * 1000, messageDurationSeconds * 1000))
        }

        // onUserInteracted alone does not cancel this; only onStillWatching, a new prompt or
        // release does. Otherwise StopPlayback is sent from the io scheduler.
        promptDisposable = Completable.timer(messageDurationSeconds, TimeUnit.SECONDS, schedulers.io)
            .subscribeBy(
                onError = { Timber.w(it, "Error prompting for still watching") },
                onComplete = {
                    Timber.tag(TAG).i("Message duration elapsed, stopping playback")
                    _events.onNext(Event.StopPlayback)
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val TAG = "StillWatching"
    }

    sealed class Event {
        data class UpdatePlayer(val play: Boolean) : Event()
        data class PromptStillWatching(
            val timeoutMillis: Long,
            val durationMillis: Long
        ) : Event()

        object StopPlayback : Event()
    }
}
