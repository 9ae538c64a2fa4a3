package lv.shortcut.connectivityNotifier

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * Watches connectivity while the app is started: registered by App on the process lifecycle.
 */
class AppLifecycleObserver @Inject constructor(
    private val connectivityNotifier: ConnectivityNotifierImpl
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) = connectivityNotifier.startObserving()

    override fun onStop(owner: LifecycleOwner) = connectivityNotifier.stopObserving()
}
