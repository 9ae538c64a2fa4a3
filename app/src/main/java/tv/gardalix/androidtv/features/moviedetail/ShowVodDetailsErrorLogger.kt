/*
 * Logs a warning with the VOD's id when showing its details fails; the throwable is dropped.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.model.VodMetadata
import timber.log.Timber

class ShowVodDetailsErrorLogger(
    private val vod: VodMetadata,
) : (Throwable) -> Unit {
    override fun invoke(_error: Throwable) {
        Timber.w("Unable to show vod details for ${vod.vodId}")
    }
}
