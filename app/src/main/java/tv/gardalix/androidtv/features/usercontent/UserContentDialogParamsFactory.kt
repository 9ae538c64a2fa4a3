/*
 * Builds the params for the confirmation dialog shown before an event is added to or removed from
 * favourites. Both methods share one request key, use the event's poster as the image and the
 * channel's dark-mode placeholder as the fallback, and differ only in texts and mode. The data
 * bundle carries the event and that mode, so whoever receives the result under the shared key can
 * tell which action was confirmed.
 */
package tv.gardalix.androidtv.features.usercontent

import androidx.core.os.bundleOf
import javax.inject.Inject
import lv.shortcut.android.Image
import lv.shortcut.android.Text
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.model.Channel
import lv.shortcut.model.Event
import lv.shortcut.ui.TetPlusDialogParams
import tv.gardalix.androidtv.R

/**
 * All image URLs come from the injected repository; the factory keeps no other state.
 */
class UserContentDialogParamsFactory @Inject constructor(
    private val imageUrlRepository: ImageUrlRepository
) {

    fun addToFavourites(event: Event, channel: Channel): TetPlusDialogParams {
        // bundleOf throws IllegalArgumentException unless the event is a type a Bundle can hold,
        // such as Parcelable or Serializable.
        return TetPlusDialogParams(
            requestKey = DIALOG_FAVOURITES_REQUEST_KEY,
            image = Image.Url(imageUrlRepository.getEventPosterUrl(event.id)),
            fallbackImage = Image.Url(
                imageUrlRepository.getChannelPlaceholderUrl(
                    channel.id,
                    ImageUrlRepository.UIMode.DARK
                )
            ),
            title = Text.Res(R.string.user_content_add_to_favourites_title),
            message = Text.Res(R.string.user_content_add_to_favourites_message),
            primaryButtonText = Text.Res(R.string.add),
            data = bundleOf(
                DIALOG_FAVOURITES_EXTRA_EVENT to event,
                DIALOG_FAVOURITES_EXTRA_MODE to DIALOG_FAVOURITES_EXTRA_MODE_ADD
            )
        )
    }

    /**
     * Identical to addToFavourites except for the remove texts and
     * DIALOG_FAVOURITES_EXTRA_MODE_REMOVE.
     */
    fun removeFromFavourites(event: Event, channel: Channel): TetPlusDialogParams {
        return TetPlusDialogParams(
            requestKey = DIALOG_FAVOURITES_REQUEST_KEY,
            image = Image.Url(imageUrlRepository.getEventPosterUrl(event.id)),
            fallbackImage = Image.Url(
                imageUrlRepository.getChannelPlaceholderUrl(
                    channel.id,
                    ImageUrlRepository.UIMode.DARK
                )
            ),
            title = Text.Res(R.string.user_content_remove_from_favourites_title),
            message = Text.Res(R.string.user_content_remove_from_favourites_message),
            primaryButtonText = Text.Res(R.string.remove),
            data = bundleOf(
                DIALOG_FAVOURITES_EXTRA_EVENT to event,
                DIALOG_FAVOURITES_EXTRA_MODE to DIALOG_FAVOURITES_EXTRA_MODE_REMOVE
            )
        )
    }

    companion object {
        /**
         * One key serves both dialogs, so a single result listener handles add and remove and
         * reads the mode to tell them apart.
         */
        const val DIALOG_FAVOURITES_REQUEST_KEY =
            "UserContentDialogParamsFactory.DIALOG_FAVOURITES_REQUEST_KEY"

        const val DIALOG_FAVOURITES_EXTRA_EVENT =
            "UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_EVENT"
        const val DIALOG_FAVOURITES_EXTRA_MODE =
            "UserContentDialogParamsFactory.DIALOG_FAVOURITES_EXTRA_MODE"
        /**
         * These are the values stored under DIALOG_FAVOURITES_EXTRA_MODE. For example, confirming
         * the add dialog yields PrimaryButtonClicked with a data bundle whose mode is 1.
         */
        const val DIALOG_FAVOURITES_EXTRA_MODE_REMOVE = 0
        const val DIALOG_FAVOURITES_EXTRA_MODE_ADD = 1
    }
}
