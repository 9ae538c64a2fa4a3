package tv.gardalix.androidtv.features

import androidx.work.impl.WorkManagerImpl
import tv.gardalix.androidtv.Application
import tv.gardalix.stubs.PlayStore

/**
 * Runs [block] with the billing stand-in answering paid (test code only), then unpaid again. The app's
 * WorkManager (which registers purchases) starts fresh, as in a new process: Robolectric keeps its singleton
 * from an earlier test's Application, and leaves the app's process name unset, where a device sets the package
 * name (WorkManager runs work only in that process).
 */
fun paid(app: Application, block: () -> Unit) {
    app.applicationInfo.processName = app.packageName
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    PlayStore.setAnswersPaid(true)
    try {
        block()
    } finally {
        PlayStore.setAnswersPaid(false)
    }
}
