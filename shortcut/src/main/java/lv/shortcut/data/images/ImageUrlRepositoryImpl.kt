/*
 * Builds each address by appending a path straight onto the injected base address, so that base
 * must end with a slash. Only the VOD poster depends on state, reading the app language at each
 * call.
 */
package lv.shortcut.data.images

import javax.inject.Inject
import lv.shortcut.di.qualifiers.BaseApiUrl
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod

/** The image service's addresses, under the backend's base address. */
class ImageUrlRepositoryImpl @Inject constructor(
    @BaseApiUrl private val baseApiAddress: String,
    private val appLanguageManager: AppLanguageManager,
) : ImageUrlRepository {

    override fun getEventPosterUrl(eventId: String) = ImageUrl("${baseApiAddress}images/events/$eventId")

    override fun getChannelLogoUrl(channelId: Channel.Id) =
        ImageUrl("${baseApiAddress}images/channels/${channelId.value}/logo")

    /**
     * For example, UIMode.DARK on channel 5 gives images/channels/5/placeholder?mode=dark after
     * the base address.
     */
    override fun getChannelPlaceholderUrl(channelId: Channel.Id, uiMode: ImageUrlRepository.UIMode) =
        ImageUrl("${baseApiAddress}images/channels/${channelId.value}/placeholder?mode=${uiMode.name.lowercase()}")

    override fun getVodPosterUrl(vodId: Vod.Id) =
        ImageUrl("${baseApiAddress}images/vod/${vodId.value}?lang=${appLanguageManager.getAppLanguage()}")

    override fun getBannerUrl(bannerId: String) = ImageUrl("${baseApiAddress}images/banners/$bannerId")
}
