package lv.shortcut.features.mediarights

import android.os.Bundle
import io.reactivex.Observable
import lv.shortcut.domain.PlaybackParams.TvIdParams
import lv.shortcut.domain.PlaybackParams.TvParams
import lv.shortcut.domain.PlaybackParams.VodIdParams
import lv.shortcut.domain.PlaybackParams.VodParams
import lv.shortcut.domain.PlaybackParams.VodTrailerIdParams
import lv.shortcut.domain.PlaybackParams.VodTrailerParams

/** The media-rights check before anything plays, and what the screen must do about it. */
interface MediaRightsHelper {

    val mediaRightsEvents: Observable<Event>

    fun isMediaRightsLoading(): Observable<Boolean>

    fun onPlayTv(params: TvIdParams)
    fun onPlayTv(params: TvParams)
    fun onPlayVod(params: VodIdParams)
    fun onPlayVod(params: VodParams)
    fun onPlayTrailer(params: VodTrailerIdParams)
    fun onPlayTrailer(params: VodTrailerParams)

    fun onLoginClicked()
    fun onAddServiceClicked(data: Bundle?)
    fun onGoToPackagingClicked(data: Bundle?)
    fun onPackagingCompleted(data: Bundle?)
    fun onSubscribeClicked(data: Bundle?)
    fun onSubscriptionPurchased(data: Bundle?)
    fun onDestroy()

    sealed class Event
}
