package lv.shortcut.data.configuration

import io.reactivex.Single

interface ConfigurationRepository {
    fun getAppConfigs(): Single<AppConfig>
}
