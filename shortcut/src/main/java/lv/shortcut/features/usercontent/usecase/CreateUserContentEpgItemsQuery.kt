/*
 * Maps a page's entries one to one into EpgItems. The channel logo, programme poster and channel
 * placeholder come from ImageUrlRepository by the channel and programme ids.
 */
package lv.shortcut.features.usercontent.usecase

import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentEpgItem
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.model.Channel

/** The list items of a page's TV programmes, with the image service's pictures. */
class CreateUserContentEpgItemsQuery @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
    stringProvider: StringProvider,
) {
    /**
     * now is the caller's clock reading, and it is used only for isInFuture.
     */
    operator fun invoke(entries: List<UserContentPage.Entry>, now: Long): List<UserContentListItem> =
        entries.map { entry ->
            val channelId = Channel.Id(requireNotNull(entry.channelId) { "programme ${entry.id} has no channel" })
            // A missing start or end becomes 0.
            val item = UserContentEpgItem(
                id = entry.id,
                channelId = channelId,
                title = entry.title,
                channelLogoUrl = imageUrlRepository.getChannelLogoUrl(channelId),
                posterUrl = imageUrlRepository.getEventPosterUrl(entry.id),
                channelPosterUrl = imageUrlRepository.getChannelPlaceholderUrl(channelId),
                startMillis = entry.start ?: 0,
                endMillis = entry.end ?: 0,
            )
            // For example, a start of 1000 with now at 900 gives true. The flag is not updated as
            // time passes.
            UserContentListItem.EpgItem(item, isInFuture = item.startMillis > now)
        }
}
