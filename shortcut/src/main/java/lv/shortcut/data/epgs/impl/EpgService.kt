/*
 * Retrofit calls for a time span's events and for one event; lang sets the language of the texts
 * returned, and a failed request fails the Single.
 */
package lv.shortcut.data.epgs.impl

import io.reactivex.Single
import lv.shortcut.model.Event
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's programme guide. */
interface EpgService {

    @GET("epg")
    fun getEvents(@Query("from") from: Long, @Query("to") to: Long, @Query("lang") language: String): Single<List<Event>>

    @GET("epg/events/{id}")
    fun getEvent(@Path("id") eventId: String, @Query("lang") language: String): Single<Event>
}
