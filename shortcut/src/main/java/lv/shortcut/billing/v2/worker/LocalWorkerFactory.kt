package lv.shortcut.billing.v2.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider
import lv.shortcut.app.AppScope

/**
 * WorkManager's factory for this app's workers: each worker class is bound to its
 * ChildWorkerFactory in a Dagger map. Other class names get WorkManager's default (null).
 */
@AppScope
class LocalWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = workerFactories.entries
        .firstOrNull { it.key.name == workerClassName }
        ?.value?.get()?.create(appContext, workerParameters)
}
