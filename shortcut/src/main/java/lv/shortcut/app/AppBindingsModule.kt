/*
 * Dagger bindings that map the app core's interfaces to their implementations for the app
 * component. Each abstract method tells Dagger which implementation to supply for an interface.
 * The instances themselves are built through the implementations' own injection. Bindings marked
 * AppScope give one instance per component, and the rest may be created anew for each dependent.
 */
package lv.shortcut.app

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.ihsanbal.logging.LoggingInterceptor
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import lv.shortcut.connectivityNotifier.AppLifecycleObserver
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.time.TimeImpl
import lv.shortcut.data.usercontent.UserContentRepository
import lv.shortcut.data.usercontent.UserContentRepositoryImpl
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.network.UserAgentProviderImpl
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.rx.SchedulerProviderImpl
import okhttp3.Interceptor

/**
 * The app core's interfaces, bound to their implementations.
 */
@Module
abstract class AppBindingsModule {

    /**
     * Anyone asking for Application receives the App.
     */
    @Binds
    abstract fun bindApplication(app: App): Application

    @Binds
    abstract fun bindSchedulerProvider(impl: SchedulerProviderImpl): SchedulerProvider

    @Binds
    abstract fun bindConnectivityNotifier(impl: ConnectivityNotifierImpl): ConnectivityNotifier

    /**
     * Added to the Set<LifecycleObserver> that App.onCreate registers with ProcessLifecycleOwner.
     */
    @Binds
    @IntoSet
    abstract fun bindAppLifecycleObserver(observer: AppLifecycleObserver): LifecycleObserver

    /**
     * Scoped, so one UserAgentProvider is shared across the component.
     */
    @Binds
    @AppScope
    abstract fun bindUserAgent(impl: UserAgentProviderImpl): UserAgentProvider

    @Binds
    abstract fun bindLoggingInterceptor(interceptor: LoggingInterceptor): Interceptor

    /**
     * Scoped, so every consumer reads the same Time instance.
     */
    @Binds
    @AppScope
    abstract fun bindTime(impl: TimeImpl): Time

    @Binds
    abstract fun bindConfigurationRepository(impl: ConfigRepositoryImpl): ConfigurationRepository

    @Binds
    abstract fun bindUserContentRepository(impl: UserContentRepositoryImpl): UserContentRepository
}
