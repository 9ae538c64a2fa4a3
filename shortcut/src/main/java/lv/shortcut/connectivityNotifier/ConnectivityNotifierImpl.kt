/*
 * Holds the online state in a BehaviorSubject seeded from the active network at construction.
 * While observing, the default-network callback pushes true on onAvailable and false on onLost,
 * and startObserving refreshes the state before registering. Readers see the subject through
 * distinctUntilChanged, and awaitConnection takes the first connected value.
 */
package lv.shortcut.connectivityNotifier

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.di.qualifiers.ApplicationContext
import timber.log.Timber

/**
 * Follows the system's default network while the app is started (AppLifecycleObserver calls
 * startObserving/stopObserving); in between it keeps the last state known.
 */
@AppScope
class ConnectivityNotifierImpl @Inject constructor(
    @ApplicationContext context: Context
) : ConnectivityNotifier {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connectivity = BehaviorSubject.createDefault(activeNetworkInfo())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = connectivity.onNext(ConnectivityInfo(isConnected = true))

        override fun onLost(network: Network) = connectivity.onNext(ConnectivityInfo(isConnected = false))
    }

    /**
     * Keeps the same callback from being registered twice or unregistered when it isn't
     * registered. Both methods are synchronized on this instance.
     */
    private var observing = false

    override val observeConnectivity: Observable<ConnectivityInfo> = connectivity
        .distinctUntilChanged()
        .doOnNext { Timber.tag(TAG).d("Connectivity: $it") }

    override val currentConnectivityInfo: ConnectivityInfo?
        get() = connectivity.value

    /**
     * The subject replays its current value, so a device already online completes at once;
     * otherwise it waits for the next true.
     */
    override fun awaitConnection(): Completable = observeConnectivity
        .filter { it.isConnected }
        .firstOrError()
        .ignoreElement()

    @Synchronized
    fun startObserving() {
        if (observing) return
        observing = true
        // Refreshed before registering, so a change missed while stopped doesn't linger.
        connectivity.onNext(activeNetworkInfo())
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    @Synchronized
    fun stopObserving() {
        if (!observing) return
        observing = false
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @Suppress("DEPRECATION")
    private fun activeNetworkInfo() = ConnectivityInfo(connectivityManager.activeNetworkInfo?.isConnected == true)

    private companion object {
        const val TAG = "ConnectivityNotifier"
    }
}
