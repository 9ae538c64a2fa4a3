/*
 * Builds sized image URLs for the program guide detail image. Both functions read the same width
 * and height dimensions and ask ImageUrlRepository for a URL at that size, either an event poster
 * or a channel placeholder.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.Context

import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.model.Channel
import lv.shortcut.model.Event

import tv.gardalix.androidtv.R

object ProgramManagerImageHelper {

    @JvmStatic
    fun getEventPoster(repository: ImageUrlRepository, event: Event, context: Context): String {
        val width: Int = context.resources .getDimensionPixelSize(R.dimen.program_guide_table_detail_image_width)
        val height: Int = context.resources .getDimensionPixelSize(R.dimen.program_guide_table_detail_image_height)

        return repository.getEventPosterUrl(event.id).withSize(width, height).get()
    }

    @JvmStatic
    fun getChannelPoster(repository: ImageUrlRepository, channel: Channel, context: Context): String {
        val width: Int = context.resources.getDimensionPixelSize(R.dimen.program_guide_table_detail_image_width)
        val height: Int = context.resources.getDimensionPixelSize(R.dimen.program_guide_table_detail_image_height)

        // Channels use the placeholder URL keyed by the channel id, not a poster.
        return repository.getChannelPlaceholderUrl(channel.id).withSize(width, height).get()
    }

}
