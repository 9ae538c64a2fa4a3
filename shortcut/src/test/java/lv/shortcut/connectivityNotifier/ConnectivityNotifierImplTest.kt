/*
 * Drives ConnectivityNotifierImpl through the network callbacks it registers with Robolectric's
 * ConnectivityManager, simulating a loss and a return of the default network.
 */
package lv.shortcut.connectivityNotifier

import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityNotifierImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val notifier = ConnectivityNotifierImpl(context)

    @Test
    fun reportsTheDefaultNetworkGoingDownAndUp_andAwaitConnectionWaitsForIt() {
        notifier.startObserving()
        // Subscribed before any callback fires; its first value, connected, reflects the network
        // Robolectric starts with.
        val states = notifier.observeConnectivity.test()
        val network = connectivityManager.activeNetwork!!
        val callbacks = shadowOf(connectivityManager).networkCallbacks

        // Every registered callback is told, as the platform would do.
        callbacks.forEach { it.onLost(network) }
        assertEquals(false, notifier.currentConnectivityInfo?.isConnected)
        // Subscribed while disconnected, so it must stay pending until onAvailable.
        val awaited = notifier.awaitConnection().test()
        awaited.assertNotComplete()

        callbacks.forEach { it.onAvailable(network) }
        awaited.assertComplete()
        states.assertValues(ConnectivityInfo(true), ConnectivityInfo(false), ConnectivityInfo(true))

        notifier.stopObserving()
        // stopObserving must unregister every callback it registered.
        assertEquals(0, shadowOf(connectivityManager).networkCallbacks.size)
    }
}
