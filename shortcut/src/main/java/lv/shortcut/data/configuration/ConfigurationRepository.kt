package lv.shortcut.data.configuration

import io.reactivex.Single

interface ConfigurationRepository {
    fun getAppConfigs(): Single<AppConfig>

    /** This app's version code, the number the backend's oldest served version is compared with. */
    val appVersionCode: Int
}
