/*
 * Error callback that logs a warning naming the VOD input; the throwable itself is not logged.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.features.vod.model.VodInput
import timber.log.Timber

class LoadVodErrorLogger(
    private val input: VodInput,
) : (Throwable) -> Unit {
    override fun invoke(_error: Throwable) {
        Timber.w("Unable to load vod $input")
    }
}
