/*
 * Fetches banners straight from BannerService, passing the platform enum's backend value as the
 * query parameter, with no caching.
 */
package lv.shortcut.data.banner

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.banner.BannerService.BannerResponse

class BannerRepositoryImpl @Inject constructor(
    private val bannerService: BannerService,
) : BannerRepository {

    override fun getBanners(context: BannerRepository.Context): Single<List<BannerResponse>> =
        bannerService.getBanners(context.value)
}
