package lv.shortcut.data.banner

import io.reactivex.Single
import lv.shortcut.data.banner.BannerService.BannerResponse

/** The start page's banners. */
interface BannerRepository {

    fun getBanners(context: Context): Single<List<BannerResponse>>

    /** The platform the banners are made for, as the backend names it. */
    enum class Context(val value: String) { TV("tv") }
}
