package lv.shortcut.app

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.billing.v2.worker.LocalWorkerFactory
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import timber.log.Timber

/**
 * The application base: the subclass builds the app component in inject(); then the app language,
 * the lifecycle observers, the session's expiry and, if the subclass asks for it, the idle timer
 * start here. WorkManager starts on its first use with the configuration this App provides, which
 * creates workers through the injected LocalWorkerFactory.
 */
abstract class App : Application(), Configuration.Provider {

    @Inject
    lateinit var appLifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Inject
    lateinit var tokenRepository: TokenRepository

    @Inject
    lateinit var workerFactory: LocalWorkerFactory

    @Inject
    lateinit var _appLanguageManager: AppLanguageManager

    /** The component inject() built, for the module's classes Android creates itself. */
    lateinit var component: AppComponent
        private set

    /** Whether to restart the app after MAX_APP_IDLE_TIME_MINUTES without user interaction. */
    abstract val startMaxAppIdleTimeTimer: Boolean
    abstract val appVersionName: String
    abstract val appVersionCode: String
    abstract val sentryDsn: String

    private val disposables = CompositeDisposable()

    /** Builds the component, passes it to updateComponent and injects this App. */
    abstract fun inject()

    fun updateComponent(component: AppComponent) {
        this.component = component
    }

    /** The session ended and can't be renewed. */
    open fun showTokenExpirationAndRestartTheApp() = Unit

    /** No user interaction for MAX_APP_IDLE_TIME_MINUTES. */
    open fun onMaxAppIdleTimeExceeded() = Unit

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        inject()

        _appLanguageManager.observeAppLanguage()
            .subscribeBy(onNext = appLanguageCode::onNext, onError = { Timber.w(it, "Error observing app language") })
            .addTo(disposables)
        appLifecycleObservers.forEach(ProcessLifecycleOwner.get().lifecycle::addObserver)

        tokenRepository.observeTokenExpired()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { showTokenExpirationAndRestartTheApp() }, onError = { Timber.w(it, "Error observing token") })
            .addTo(disposables)

        if (startMaxAppIdleTimeTimer) {
            onUserInteraction.startWith(true)
                .switchMap { Observable.timer(MAX_APP_IDLE_TIME_MINUTES, TimeUnit.MINUTES) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { onMaxAppIdleTimeExceeded() })
                .addTo(disposables)
        }
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {
        const val MAX_APP_IDLE_TIME_MINUTES = 4 * 60L

        /** Every key press or touch on a screen; restarts the idle timer. */
        val onUserInteraction: Subject<Boolean> = PublishSubject.create()

        /** The app language's code, the device's until the app language manager tells. */
        val appLanguageCode: BehaviorSubject<String> = BehaviorSubject.createDefault(Locale.getDefault().language)
    }
}
