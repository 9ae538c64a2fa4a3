package lv.shortcut.data.images

import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod

/** The addresses of the backend image service's pictures. */
interface ImageUrlRepository {

    fun getEventPosterUrl(eventId: String): ImageUrl

    fun getChannelLogoUrl(channelId: Channel.Id): ImageUrl

    fun getChannelPlaceholderUrl(channelId: Channel.Id, uiMode: UIMode = UIMode.LIGHT): ImageUrl

    /** A film's, series' or episode's poster, with its title in the app language. */
    fun getVodPosterUrl(vodId: Vod.Id): ImageUrl

    fun getBannerUrl(bannerId: String): ImageUrl

    /** The background a placeholder is drawn for. */
    enum class UIMode { DARK, LIGHT }
}
