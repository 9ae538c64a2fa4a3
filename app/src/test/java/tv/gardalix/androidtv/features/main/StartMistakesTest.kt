package tv.gardalix.androidtv.features.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.ui.OutdatedVersionDialog

/**
 * The start's two mistakes (J1): without internet the main screen shows the no-connection row
 * until the network is back; an app older than the backend serves is told to update. The backend
 * here asks for a newer app than this one (the stand-in's data file serves this version).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartMistakesTest {

    @Test
    fun `no internet at start shows the no-connection row until the network is back`() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = shadowOf(connectivity)
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED,
        ))
        network.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        // A device creates the manifest's providers as the process starts (androidx.startup's starts the
        // process lifecycle, which App's connectivity watcher follows); Robolectric leaves them out.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "tv.gardalix.androidtv.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = main.findViewById<View>(R.id.noConnectionContainer)
        idleUntil("the no-connection row") { row.isShown }

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
        ))
        network.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleUntil("the no-connection row gone") { !row.isShown }
    }

    @Test
    fun `an outdated app shows the update dialog`() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("the update dialog") { (ShadowDialog.getLatestDialog() as? OutdatedVersionDialog)?.isShowing == true }
    }

    companion object {
        private val backend = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        private var apiUrl: String? = null

        /** A backend whose settings ask for a newer app than this one; it serves nothing else. */
        @BeforeClass
        @JvmStatic
        fun start() {
            backend.createContext("/settings") { exchange ->
                val body = """{"minimumVersionCode":100000,"audioLanguages":["lv"],"subtitleLanguages":["lv"]}""".toByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            backend.start()
            apiUrl = System.getProperty("gardalix.api.url")
            System.setProperty("gardalix.api.url", "http://127.0.0.1:${backend.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            backend.stop(0)
            apiUrl?.let { System.setProperty("gardalix.api.url", it) } ?: System.clearProperty("gardalix.api.url")
        }
    }
}
