/*
 * Turns an event into its card for a content row. The clock is read once, so the status and the
 * future badge always agree. The poster, channel placeholder and logo URLs all come from the image
 * repository by id.
 */
package lv.shortcut.features.event

import javax.inject.Inject
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.time.Time
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.model.Event

class CreateEventListItemAction @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository,
    private val time: Time,
) {
    operator fun invoke(event: Event): EventListItem {
        // The status depends on the current time, so the same event yields a different card as
        // time passes.
        val status = event.getEventStatus(time.now())
        // A null title falls back to titleOriginal. hasArchive is the event's restartability,
        // taken as it is.
        return EventListItem(
            id = event.id,
            channelId = event.channelId,
            status = status,
            hasArchive = event.isRestartable,
            title = event.title ?: event.titleOriginal,
            subtitle = time.formatDate(event.startTimeUnix, START_PATTERN),
            posterUrl = imageUrlRepository.getEventPosterUrl(event.id),
            channelPosterUrl = imageUrlRepository.getChannelPlaceholderUrl(event.channelId),
            channelLogoUrl = imageUrlRepository.getChannelLogoUrl(event.channelId),
            showFutureBadge = status == Event.Status.FUTURE,
        )
    }

    private companion object {
        /**
         * Date-format letters: day, abbreviated month, then 24-hour hours and minutes.
         */
        const val START_PATTERN = "d. MMM, HH:mm"
    }
}
