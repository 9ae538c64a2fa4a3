/*
 * Loads a platform's banners and turns each one into a BannerItem for its row, keeping their
 * order.
 */
package lv.shortcut.features.banners

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.banner.BannerRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.model.Banner

/** The banners of a platform's start page, as their row shows them. */
class CreateBannerItemsCollectionAction @Inject constructor(
    private val bannerRepository: BannerRepository,
    private val imageUrlRepository: ImageUrlRepository,
) {
    /**
     * contentType is matched against each ActionType's value; an unknown or missing type gives
     * null. The image URL is built from the banner's id.
     */
    operator fun invoke(context: BannerRepository.Context): Single<BannerItemsCollection> =
        bannerRepository.getBanners(context).map { banners ->
            BannerItemsCollection(
                banners.map { banner ->
                    BannerItem(
                        contentId = banner.contentId,
                        contentType = Banner.ActionType.entries.firstOrNull { it.value == banner.contentType },
                        imageUrl = imageUrlRepository.getBannerUrl(banner.id),
                    )
                }
            )
        }

    /**
     * Wraps the row's items in a single value.
     */
    data class BannerItemsCollection(val bannerItems: List<BannerItem>)
}
