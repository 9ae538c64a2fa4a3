package lv.shortcut.features.mediarights

import android.os.Bundle
import androidx.annotation.StringRes
import io.reactivex.Observable
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.ui.TetPlusDialogParams

/**
 * The media-rights gate every play request goes through: it plays what the user may play, and for
 * the rest tells what they need first (sign in, a service, a subscription, renting the film).
 */
interface MediaRightsHelper {

    /** What the UI must do: each event once. */
    val mediaRightsEvents: Observable<Event>

    /** Whether a play request is being checked. */
    fun isMediaRightsLoading(): Observable<Boolean>

    fun onPlayTv(params: PlaybackParams.TvIdParams)
    fun onPlayTv(params: PlaybackParams.TvParams)
    fun onPlayVod(params: PlaybackParams.VodIdParams)
    fun onPlayVod(params: PlaybackParams.VodParams)
    fun onPlayTrailer(params: PlaybackParams.VodTrailerIdParams)
    fun onPlayTrailer(params: PlaybackParams.VodTrailerParams)

    fun onLoginClicked()

    /** The user agreed to package the service the dialog's data names. */
    fun onAddServiceClicked(data: Bundle?)
    fun onGoToPackagingClicked(data: Bundle?)
    fun onPackagingCompleted(data: Bundle?)
    fun onSubscribeClicked(data: Bundle?)
    fun onSubscriptionPurchased(data: Bundle?)

    fun onDestroy()

    sealed class Event {
        data class StartPlayback(val params: PlaybackParams) : Event()
        data class ShowDialog(val params: TetPlusDialogParams) : Event()
        data class ShowAuthDialog(@StringRes val messageResId: Int) : Event()
        object ShowErrorMessage : Event()
        data class ShowPackaging(val data: Bundle?) : Event()
        data class ShowSubscriptions(val data: Bundle?) : Event()
        object OpenLogin : Event()
        object PurchaseTvod : Event()
    }
}
