package lv.shortcut.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Reports connectivity changes to a screen while it keeps this receiver registered. The first
 * broadcast (the sticky one sent on registration) always reports; later ones only on a change.
 */
class NetworkChangeReceiver(private var callback: Callback?) : BroadcastReceiver() {

    fun interface Callback {
        fun onNetworkChanged(connected: Boolean)
    }

    private var connected: Boolean? = null

    val isConnected: Boolean
        get() = connected == true

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nowConnected = connectivityManager.activeNetworkInfo?.isConnected == true
        if (nowConnected != connected) {
            connected = nowConnected
            callback?.onNetworkChanged(nowConnected)
        }
    }

    fun removeCallback() {
        callback = null
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun getIntentFilter() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }
}
