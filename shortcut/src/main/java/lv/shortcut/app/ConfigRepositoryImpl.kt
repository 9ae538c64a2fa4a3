package lv.shortcut.app

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.configuration.AppConfig
import lv.shortcut.data.configuration.AppConfigQuery
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.time.Time
import lv.shortcut.network.TetApolloClient

/**
 * The backend's app configuration. Screens ask for it on each use (every playback, every profile
 * name typed), so a fetched configuration serves for an hour before it is fetched again.
 */
@AppScope
class ConfigRepositoryImpl @Inject constructor(
    private val app: App,
    private val apolloClient: TetApolloClient,
    private val time: Time,
) : ConfigurationRepository {

    /** The app shows its code in brackets, e.g. "(661)". */
    override val appVersionCode: Int
        get() = app.appVersionCode.filter(Char::isDigit).toInt()

    @Volatile
    private var cached: Pair<Long, AppConfig>? = null

    override fun getAppConfigs(): Single<AppConfig> = Single.defer {
        val now = time.now()
        val fresh = cached?.takeIf { (fetchedAt, _) -> now - fetchedAt < MAX_AGE_MILLIS }
        if (fresh != null) {
            Single.just(fresh.second)
        } else {
            apolloClient.query(AppConfigQuery())
                .map { it.appConfigs }
                .doOnSuccess { cached = now to it }
        }
    }

    private companion object {
        val MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
