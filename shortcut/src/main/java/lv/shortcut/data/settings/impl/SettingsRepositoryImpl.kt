/*
 * getSettings serves the cached settings while they are younger than an hour. Otherwise it waits
 * for a connection, fetches on the io scheduler and stores the result with its fetch time.
 * getShouldUpdate compares the app's version code with the fetched minimum.
 */
package lv.shortcut.data.settings.impl

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.settings.Settings
import lv.shortcut.data.settings.SettingsRemoteDataSource
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.time.Time
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.rx.SchedulerProvider

/**
 * The backend's settings, fetched once the device is online and then served for an hour.
 */
class SettingsRepositoryImpl @Inject constructor(
    private val remoteDataSource: SettingsRemoteDataSource,
    @Suppress("UNUSED_PARAMETER") preferences: SharedPreferencesManager,
    private val time: Time,
    private val configurationRepository: ConfigurationRepository,
    private val connectivityNotifier: ConnectivityNotifier,
    private val schedulers: SchedulerProvider,
) : SettingsRepository {

    /**
     * Fetch time in epoch milliseconds, paired with the settings; volatile, so a write from the io
     * thread is seen by callers on other threads.
     */
    @Volatile
    private var cached: Pair<Long, Settings>? = null

    override fun getSettings(): Single<Settings> = Single.defer {
        // Checked on each subscription thanks to defer; e.g. settings fetched at t are served
        // until t + 3 600 000 ms, then refetched.
        val fresh = cached?.takeIf { (fetchedAt, _) -> time.now() - fetchedAt < MAX_AGE_MILLIS }
        if (fresh != null) {
            Single.just(fresh.second)
        } else {
            // Concurrent misses each start their own fetch, and a failed fetch leaves the old
            // cache entry in place.
            connectivityNotifier.awaitConnection()
                .andThen(remoteDataSource.getSettings())
                .subscribeOn(schedulers.io)
                .doOnSuccess { cached = time.now() to it }
        }
    }

    /**
     * E.g. app version 41 against a minimum of 42 gives true.
     */
    override fun getShouldUpdate(): Single<Boolean> =
        getSettings().map { configurationRepository.appVersionCode < it.minimumVersionCode }

    private companion object {
        val MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
