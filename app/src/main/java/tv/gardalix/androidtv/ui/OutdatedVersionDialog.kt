/*
 * Outdated-version dialog for this app's package that adds the Play Store button only when Google
 * Play Services reports SUCCESS on the device.
 */
package tv.gardalix.androidtv.ui

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import lv.shortcut.ui.OutdatedVersionBaseDialog

class OutdatedVersionDialog(activity: Activity) : OutdatedVersionBaseDialog(activity, "tv.gardalix.androidtv") {

    init {
        if (isPlayServicesAvailable(activity)) {
            showOpenPlaystoreButton()
        }
    }

    private fun isPlayServicesAvailable(activity: Activity) =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
}
