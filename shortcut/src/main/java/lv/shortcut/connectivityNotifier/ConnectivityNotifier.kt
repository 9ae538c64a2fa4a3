package lv.shortcut.connectivityNotifier

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Whether the device is online.
 */
interface ConnectivityNotifier {

    /** The current state, then each change. */
    val observeConnectivity: Observable<ConnectivityInfo>

    val currentConnectivityInfo: ConnectivityInfo?

    /** Completes once the device is online: at once if it is. */
    fun awaitConnection(): Completable
}
