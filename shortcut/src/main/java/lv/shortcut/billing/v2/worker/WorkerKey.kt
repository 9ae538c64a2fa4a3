package lv.shortcut.billing.v2.worker

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/** Keys a ChildWorkerFactory by the worker class it creates, in LocalWorkerFactory's map. */
@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
