/*
 * Indeterminate progress dialog showing the loader title text; it is not cancelable, so back
 * cannot close it and callers must dismiss it.
 */
package tv.gardalix.androidtv.ui

import android.app.ProgressDialog
import android.content.Context
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R

class LoadingProgressDialog(context: Context) : ProgressDialog(context) {
    init {
        isIndeterminate = true
        setCancelable(false)
        setMessage(context.getStringWithAppLocale(R.string.loader_title))
    }
}
