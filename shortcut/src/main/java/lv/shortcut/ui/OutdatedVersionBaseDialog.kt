package lv.shortcut.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import lv.shortcut.R
import lv.shortcut.extensions.getStringWithAppLocale

/**
 * Tells the user that this version of the app is no longer supported. It can't be dismissed: the
 * app can't be used until it is updated. A subclass may offer a button that opens the app's page
 * (packageName) in the Play Store.
 */
open class OutdatedVersionBaseDialog(
    private val activity: Activity,
    private val packageName: String,
) : Dialog(activity) {

    private val openStoreButton: Button

    init {
        setContentView(R.layout.dialog_outdated_version)
        setCancelable(false)
        findViewById<TextView>(R.id.outdatedVersionTitle).text =
            activity.getStringWithAppLocale(R.string.outdated_version_title)
        findViewById<TextView>(R.id.outdatedVersionMessage).text =
            activity.getStringWithAppLocale(R.string.outdated_version_message)
        openStoreButton = findViewById<Button>(R.id.outdatedVersionOpenStore).apply {
            text = activity.getStringWithAppLocale(R.string.outdated_version_open_store)
            setOnClickListener { openPlayStore() }
        }
    }

    protected fun showOpenPlaystoreButton() {
        openStoreButton.visibility = View.VISIBLE
        openStoreButton.requestFocus()
    }

    private fun openPlayStore() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
