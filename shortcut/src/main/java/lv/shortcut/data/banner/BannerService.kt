package lv.shortcut.data.banner

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The banners the backend shows on a platform's start page. */
interface BannerService {

    @GET("banners")
    fun getBanners(@Query("context") context: String): Single<List<BannerResponse>>

    /** A banner and what it opens: contentType "vod", "tv_channel" or "epg", and the content's id. */
    data class BannerResponse(val id: String, val contentType: String?, val contentId: String?)
}
