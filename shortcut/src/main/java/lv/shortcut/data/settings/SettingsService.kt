/*
 * Retrofit endpoint that fetches the settings, passing the device id as a query.
 */
package lv.shortcut.data.settings

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SettingsService {

    @GET("settings")
    fun getSettings(@Query("deviceId") deviceId: String): Single<Settings>
}
