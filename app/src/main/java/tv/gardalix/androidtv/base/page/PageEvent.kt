/*
 * Lists every navigation or error outcome a page can report, as subclasses of one sealed type, so
 * a `when` over `PageEvent` must handle each case or have an `else` branch. Cases with no data are
 * singleton objects. Cases that carry arguments are plain classes, not data classes, so two events
 * built from equal arguments are still unequal.
 */
package tv.gardalix.androidtv.base.page

import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodInput

sealed class PageEvent {
    object NoConnection : PageEvent()
    object NoBannerContentId : PageEvent()
    object AuthorizationRequired : PageEvent()

    /**
     * `categoryId` defaults to null when the details screen is opened outside any category.
     */
    class OpenVodDetails(val input: VodInput, val categoryId: String? = null) : PageEvent()
    class OpenLiveStream(val params: PlaybackParams.TvIdParams) : PageEvent()
    class OpenArchiveStream(val params: PlaybackParams.TvIdParams) : PageEvent()
    class OpenEventDetails(val channelId: String, val eventId: String) :
        PageEvent()

    class OpenOneChannelGuide(val channelId: String) : PageEvent()
    /**
     * `seed` is nullable, so callers can open a category view without providing one.
     */
    class OpenCategoryView(
        val categoryId: String,
        val isEpgCategory: Boolean,
        val seed: Long?
    ) : PageEvent()

    object OpenContinueWatchingView : PageEvent()
    object OpenFavouritesView : PageEvent()
    object OpenProfileSelectionView : PageEvent()
}
