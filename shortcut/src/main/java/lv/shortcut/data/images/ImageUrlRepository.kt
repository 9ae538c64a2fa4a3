package lv.shortcut.data.images

import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl

/** The addresses of the backend image service's pictures. */
interface ImageUrlRepository {

    fun getEventPosterUrl(eventId: String): ImageUrl

    fun getChannelLogoUrl(channelId: Channel.Id): ImageUrl

    fun getChannelPlaceholderUrl(channelId: Channel.Id, uiMode: UIMode = UIMode.LIGHT): ImageUrl

    /** The background a placeholder is drawn for. */
    enum class UIMode { DARK, LIGHT }
}
