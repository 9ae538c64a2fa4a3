/*
 * Hands out the main, io and computation schedulers the injector binds under each qualifier, so
 * callers depend only on SchedulerProvider.
 */
package lv.shortcut.rx

import io.reactivex.Scheduler
import javax.inject.Inject
import lv.shortcut.di.qualifiers.ComputationScheduler
import lv.shortcut.di.qualifiers.IoScheduler
import lv.shortcut.di.qualifiers.MainScheduler

class SchedulerProviderImpl @Inject constructor(
    @MainScheduler override val main: Scheduler,
    @IoScheduler override val io: Scheduler,
    @ComputationScheduler override val computation: Scheduler,
) : SchedulerProvider
