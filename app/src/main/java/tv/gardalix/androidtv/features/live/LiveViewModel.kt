/*
 * Builds the live channel screen state. Channel events are split by login and active service into
 * selected and unselected items, wrapped in LiveState.Loaded and pushed to a state subject. The
 * class overrides hooks of LiveChannelListViewModel for loading channels and for mapping and
 * emitting state. It also observes the lifecycle, so each start subscribes to connectivity and
 * every connected report triggers refreshData.
 */
package tv.gardalix.androidtv.features.live

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.user.UserRepository
import lv.shortcut.features.event.CreateChannelEventItemAction
import lv.shortcut.model.Channel
import lv.shortcut.model.ChannelEvent
import lv.shortcut.model.Service
import lv.shortcut.rx.SchedulerProvider

import timber.log.Timber

class LiveViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val channelRepository: ChannelRepository,
    private val isServiceActiveQuery: IsServiceActiveQuery,
    private val connectivityNotifier: ConnectivityNotifier,
    private val createChannelEventItemAction: CreateChannelEventItemAction,
    productsRepository: ProductsRepository,
    observeLiveChannelEventsQuery: ObserveLiveChannelEventsQuery,
    schedulers: SchedulerProvider
) : LiveChannelListViewModel<LiveState>(
    connectivityNotifier,
    productsRepository,
    userRepository,
    observeLiveChannelEventsQuery,
    schedulers
), DefaultLifecycleObserver {

    /**
     * Starts as Loading, so a new subscriber gets Loading at once until the first Loaded replaces
     * it; later subscribers get only the latest state.
     */
    private val _state = BehaviorSubject.createDefault<LiveState>(LiveState.Loading)
    val state: Observable<LiveState> = _state

    /**
     * Created without a value, so subscribers receive nothing until the first connectivity report
     * arrives.
     */
    private val _connectivityState = BehaviorSubject.create<ConnectivityState>()
    val connectivityState: Observable<ConnectivityState> = _connectivityState

    override fun onCleared() {
        Timber.d("onCleared")
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The qualified super call is needed because both the base class and
        // DefaultLifecycleObserver declare onStart; the base work runs before connectivity is
        // observed.
        super<LiveChannelListViewModel>.onStart(owner)
        observeConnectionInfo()
    }

    override fun getChannels(): Single<List<Channel>> {
        return channelRepository.getChannels()
    }

    override fun mapToState(
        channelEvents: List<ChannelEvent>,
        activeServices: List<Service>
    ): LiveState {
        val isLoggedIn = userRepository.isLoggedIn()

        // With no login, every channel lands in inactive and the service query is skipped. For
        // example, three channels, two with an active restriction, give 2 selected and 1
        // unselected when logged in, but 0 and 3 when logged out; partition keeps the input order.
        val (active, inactive) = channelEvents.partition { (channel, _) ->
            isLoggedIn && isServiceActiveQuery(activeServices, channel.restriction.id)
        }

        Timber.d("Loaded state, ${active.size} active, ${inactive.size} inactive channels. Logged in: $isLoggedIn")

        // showHeaders is true exactly when channels could be split by service; when it is false,
        // selectedChannels is always empty.
        return LiveState.Loaded(
            selectedChannels = active.map { channelEvent ->
                createChannelEventItemAction(channelEvent)
            },
            unselectedChannels = inactive.map { channelEvent ->
                createChannelEventItemAction(channelEvent)
            },
            showHeaders = isLoggedIn
        )
    }

    override fun emitState(state: LiveState) {
        // No scheduler switch happens here, so subscribers get the state on the caller's thread,
        // and the subject keeps it for later subscribers.
        _state.onNext(state)
    }

    /**
     * Every report, repeated values included, is forwarded to connectivityState before the refresh
     * check.
     */
    private fun observeConnectionInfo() {
        Timber.d("Observing connection info")
        // Every emission that reports connected calls refreshData, not only a change from
        // disconnected. An error is logged and ends this subscription, with no retry here. Each
        // onStart adds a subscription to disposables, which the base class clears in onStop.
        connectivityNotifier.observeConnectivity
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { info ->
                    _connectivityState.onNext(ConnectivityState(info.isConnected))
                    if (info.isConnected) {
                        Timber.d("Connection restored, reloading content")
                        refreshData()
                    } else {
                        Timber.d("Connection lost")
                    }
                },
                onError = { error ->
                    Timber.w(error, "Error observing connectivity")
                }
            )
            .addTo(disposables)
    }
}
