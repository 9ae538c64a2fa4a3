/*
 * Maps one backend content item, chosen by its type string, to the app's model: films and series
 * directly, programmes and channels through the private converters, which copy their fields into
 * Event and Channel.
 */
package lv.shortcut.domain

import javax.inject.Inject
import lv.shortcut.data.contentlibrary.ContentLibraryQuery
import lv.shortcut.model.Channel
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.Event
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Vod
import timber.log.Timber

/** Turns an item of the backend's content library or search answers into the app's; null for a kind it doesn't know. */
class CreateContentLibraryCategoryItem @Inject constructor() {

    /**
     * A film counts as for rent only when tvod is true, so a null tvod means not for rent. An epg
     * or channel item whose nested event or channel is missing gives null. So does a my_content
     * item whose id, uppercased, names no Kind; for example, id "favourites" matches FAVOURITES.
     * Every null is logged with its type.
     */
    operator fun invoke(item: ContentLibraryQuery.Item): ContentLibraryCategoryItem? = when (item.type) {
        "movie" -> ContentLibraryCategoryItem.Movie(Vod.Id(item.id), item.title.orEmpty(), item.tvod == true)
        "series" -> ContentLibraryCategoryItem.Series(Vod.Id(item.id), item.title.orEmpty())
        "epg" -> item.event?.let { ContentLibraryCategoryItem.Epg(toEvent(it)) }
        "channel" -> item.channel?.let { ContentLibraryCategoryItem.Channel(toChannel(it), item.event?.let(::toEvent)) }
        "my_content" -> ContentLibraryCategoryItem.MyContent.Kind.values()
            .firstOrNull { it.name == item.id.uppercase() }
            ?.let { ContentLibraryCategoryItem.MyContent(it) }
        else -> null
    }.also { if (it == null) Timber.w("Skipping a content item of type ${item.type}") }

    /**
     * Start and end times are widened to Long; the other fields copy straight across.
     */
    private fun toEvent(event: ContentLibraryQuery.Event) = Event(
        id = event.id,
        channelId = Channel.Id(event.channelId),
        title = event.title,
        titleOriginal = event.titleOriginal,
        description = event.description,
        startTimeUnix = event.startTimeUnix.toLong(),
        endTimeUnix = event.endTimeUnix.toLong(),
        hasImage = event.hasImage,
        isRestartable = event.isRestartable,
    )

    /**
     * The logo becomes an ImageUrl, and only the restriction's id is kept.
     */
    private fun toChannel(channel: ContentLibraryQuery.Channel) = Channel(
        id = Channel.Id(channel.id),
        title = channel.title,
        number = channel.number,
        logoUrl = ImageUrl(channel.logo),
        restriction = Channel.Restriction(channel.restriction.id),
        hasArchive = channel.hasArchive,
    )
}
