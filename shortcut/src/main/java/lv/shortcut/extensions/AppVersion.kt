package lv.shortcut.extensions

import android.content.Context

/** This app's version name from its manifest; empty without a context (a detached fragment's activity). */
fun Context?.getAppVersion(): String =
    this?.packageManager?.getPackageInfo(packageName, 0)?.versionName.orEmpty()
