/*
 * Sets up the TV app process: a Dagger component built once on demand, a process-wide RxJava error
 * handler, and restarts of MainActivity when the session token expires or the app sits idle too
 * long. inject() hands the lazy component to updateComponent, injects this object into it, then
 * stores it in the static tvAppComponent, so that field is usable only after inject() has run. The
 * error handler sorts throwables by type: undeliverable and not-implemented errors are logged,
 * network, API and interrupt errors are dropped, and anything else is rethrown.
 */
package tv.gardalix.androidtv

import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import lv.shortcut.app.App
import lv.shortcut.billing.v2.ShortcutException
import timber.log.Timber
import tv.gardalix.androidtv.di.DaggerTVAppComponent
import tv.gardalix.androidtv.di.TVAppComponent
import tv.gardalix.androidtv.features.main.MainActivity

class Application : App() {

    companion object {
        /**
         * Reading this before inject() assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var tvAppComponent: TVAppComponent

        private const val TAG = "Application"
    }

    /**
     * Lazy, so every use inside inject() sees the same component instance.
     */
    private val appComponent: TVAppComponent by lazy {
        DaggerTVAppComponent.builder()
            .application(this)
            .build() as TVAppComponent
    }

    private val rxJavaErrorHandler = object : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            when (throwable) {
                is UndeliverableException -> {
                    // Merely log undeliverable exceptions
                    Timber.w(throwable, "Exception delivered after disposal")
                }
                is IOException, is ShortcutException, is SocketException -> {
                    // network and API errors are ignored
                }
                is InterruptedException -> {
                    // interruptions are ignored
                }
                is OnErrorNotImplementedException -> {
                    Timber.w(throwable, "Error handling not implemented")
                }
                else -> {
                    // Rethrowing from the handler makes RxJava pass the error to the thread's
                    // uncaught-exception handler, which normally ends the app.
                    throw throwable
                }
            }
        }
    }

    override fun inject() {
        updateComponent(appComponent)

        appComponent.inject(this)
        tvAppComponent = appComponent
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        RxJavaPlugins.setErrorHandler(rxJavaErrorHandler)
    }

    override fun showTokenExpirationAndRestartTheApp() {
        Timber.tag(TAG).i("showTokenExpirationAndRestartTheApp")

        startActivity(MainActivity.getStartAfterTokenExpired(applicationContext))
    }

    override fun onMaxAppIdleTimeExceeded() {
        Timber.tag(TAG).i("onMaxAppIdleTimeExceeded")

        startActivity(MainActivity.getStartIntent(this))
    }

    override val startMaxAppIdleTimeTimer = true
    override val appVersionName: String = "4.0.3"
    override val appVersionCode: String = "(661)"
    override val sentryDsn = "https://SENTRY_KEY_PLACEHOLDER@sentry.example/26"
}
