/*
 * Provides three RxJava schedulers under qualifiers: the Android main thread, the io pool for
 * blocking work and the computation pool for CPU work. Each is the library's shared instance.
 */
package lv.shortcut.di

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lv.shortcut.di.qualifiers.ComputationScheduler
import lv.shortcut.di.qualifiers.IoScheduler
import lv.shortcut.di.qualifiers.MainScheduler

@Module
object RxModule {

    @Provides
    @MainScheduler
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @IoScheduler
    fun provideIOScheduler(): Scheduler = Schedulers.io()

    @Provides
    @ComputationScheduler
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()
}
