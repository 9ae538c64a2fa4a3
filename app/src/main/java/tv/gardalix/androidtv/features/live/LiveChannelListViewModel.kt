/*
 * Keeps a live channel list loaded while the owning lifecycle is started and hands each result to
 * the subclass. onStart subscribes two streams: a load pipeline driven by a trigger subject, and a
 * connectivity listener that pushes that trigger when the connection returns. The pipeline fetches
 * channels and active services, combines them with live channel events, turns them into a State
 * through mapToState and passes it to emitState. onStop and onCleared drop every subscription, so
 * nothing keeps running while the screen is stopped.
 */
package tv.gardalix.androidtv.features.live

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.model.Channel
import lv.shortcut.model.ChannelEvent
import lv.shortcut.model.Service
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

/**
 * Subclasses supply the channel source, the mapping from events and services to State, and where
 * each State goes.
 */
abstract class LiveChannelListViewModel<State>(
    private val connectivityNotifier: ConnectivityNotifier,
    private val productsRepository: ProductsRepository,
    private val userRepository: UserRepository,
    private val observeLiveChannelEventsQuery: ObserveLiveChannelEventsQuery,
    private val schedulers: SchedulerProvider
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        // The current state is re-emitted at this interval so the UI refreshes periodically.
        private const val EVENT_UPDATE_INTERVAL_SECONDS = 30L
    }

    /**
     * The default value makes each subscription in observeState load once immediately.
     */
    private val loadTrigger = BehaviorSubject.createDefault(Unit)
    /**
     * Protected so subclasses can add their own subscriptions, which are then cleared together
     * with these on stop.
     */
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // A fresh subscription to the behavior subject receives its latest value, so each start
        // loads at once.
        observeState()
        observeConnectionInfo()
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() rather than dispose() keeps the container reusable, so onStart can subscribe
        // again.
        disposables.clear()
    }

    fun refreshData() {
        // Triggers pass through a five-second throttleFirst, so a refresh at 3 s after one at 0 s
        // is dropped rather than queued.
        loadTrigger.onNext(Unit)
    }

    protected abstract fun getChannels(): Single<List<Channel>>

    private fun observeConnectionInfo() {
        Timber.d("Observing connection info")

        connectivityNotifier.observeConnectivity
            .subscribeOn(schedulers.io)
            .subscribeBy(
                onError = { Timber.w(it, "Error observing connectivity") },
                onNext = {
                    if (it.isConnected) {
                        Timber.d("Connection restored, reloading content")
                        // This reload goes through the same throttle, so it is ignored if another
                        // load started less than five seconds earlier.
                        refreshData()
                    } else {
                        Timber.d("Connection lost")
                    }
                }
            )
            .addTo(disposables)
    }

    private fun observeState() {
        // The state switchMap starts an interval with zero initial delay, so each new State is
        // emitted at once and then repeated every interval; a newer State cancels the old timer.
        // emitState runs on the io scheduler.
        loadTrigger
            .throttleFirst(5, TimeUnit.SECONDS, schedulers.io)
            .doOnSubscribe { Timber.d("Observing state - live events") }
            .doOnNext { Timber.d("Load trigger received") }
            .flatMapMaybe {
                // zip needs both calls to succeed; on error this trigger just completes empty, so
                // the outer stream stays alive, the last State keeps repeating and the next
                // trigger retries.
                Singles.zip(getChannels(), getActiveServices())
                    .toMaybe()
                    .doOnError { Timber.e(it, "Error loading channels or services") }
                    .onErrorComplete()
            }
            .switchMap {
                val (channels, activeServices) = it
                // switchMap drops the events stream from an older load once a new load arrives;
                // startWith gives each channel a null event so a State appears before any events
                // do.
                observeLiveChannelEventsQuery(channels)
                    .startWith(channels.map { channel -> ChannelEvent(channel, null) })
                    .map { channelEvents -> channelEvents to activeServices }
            }
            .doOnNext { Timber.d("Live events updated - ${it.first.size} pairs") }
            .map { (channelEvents, activeServices) ->
                mapToState(channelEvents, activeServices)
            }
            .switchMap { state ->
                Observable.interval(0, EVENT_UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS, schedulers.io)
                    .map { state }
            }
            .doOnNext { Timber.d("Emitting state") }
            .observeOn(schedulers.io)
            .subscribeBy(
                onError = { Timber.e(it, "Error observing live events") },
                onNext = { emitState(it) }
            )
            .addTo(disposables)
    }

    /**
     * A logged-out user gets an empty service list without querying products.
     */
    private fun getActiveServices() = when {
        userRepository.isLoggedIn() -> productsRepository.activeServices
        else -> Single.just(emptyList<Service>())
    }

    protected abstract fun mapToState(
        channelEvents: List<ChannelEvent>,
        activeServices: List<Service>
    ): State

    protected abstract fun emitState(state: State)
}
