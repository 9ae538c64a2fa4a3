package lv.shortcut.rx

import io.reactivex.Scheduler

/**
 * The schedulers view models and repositories run on, injected so tests can swap them.
 */
interface SchedulerProvider {
    val main: Scheduler
    val io: Scheduler
    val computation: Scheduler
}
