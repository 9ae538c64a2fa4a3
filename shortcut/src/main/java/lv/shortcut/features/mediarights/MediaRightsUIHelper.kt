/*
 * Connects one screen to the media-rights helper. Subclasses supply how each outcome is shown.
 * This base registers the dialogs' result listeners, follows the helper's events from the owner's
 * onCreate to its onDestroy, and sends each event to the matching abstract method. At the owner's
 * destruction it also cancels the helper's running work.
 */
package lv.shortcut.features.mediarights

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsHelper.Event
import lv.shortcut.features.packaging.PackagingDialogParamFactory
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener

/**
 * A screen's side of the media-rights gate: play() goes through the helper, whose events it shows
 * while the owner lives; the answers of its dialogs go back to the helper.
 */
abstract class MediaRightsUIHelper(
    lifecycleOwner: LifecycleOwner,
    protected val fragmentManager: FragmentManager,
    protected val mediaRightsHelper: MediaRightsHelper,
) {
    /**
     * Null until the owner is created; it is disposed when the owner is destroyed.
     */
    private var events: Disposable? = null

    init {
        // Each dialog key is routed to the helper, scoped to the owner's lifecycle. The
        // add-service result's data holds the service id the helper reads.
        fragmentManager.setTetPlusDialogResultListener(PackagingDialogParamFactory.REQUEST_KEY_ADD_SERVICE, lifecycleOwner, mediaRightsHelper::onAddServiceClicked)
        // Forward-mode and plain change-content dialogs share this key, so both route here.
        fragmentManager.setTetPlusDialogResultListener(PackagingDialogParamFactory.REQUEST_KEY_CHANGE_CONTENT, lifecycleOwner, mediaRightsHelper::onGoToPackagingClicked)
        // The subscription dialog's answer opens the subscriptions.
        fragmentManager.setTetPlusDialogResultListener(SubscriptionDialogParamFactory.REQUEST_KEY_SUBSCRIBE, lifecycleOwner, mediaRightsHelper::onSubscribeClicked)
        // One observer handles both the subscription and the cleanup.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The UI methods run on the main thread.
                events = mediaRightsHelper.mediaRightsEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onEvent)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Ends this screen's subscription and the helper's running checks together.
                events?.dispose()
                mediaRightsHelper.onDestroy()
            }
        })
    }

    /**
     * Because the when is an expression, it must cover every PlaybackParams subtype; a new subtype
     * won't compile until it is routed here.
     */
    fun play(params: PlaybackParams) = when (params) {
        is PlaybackParams.TvIdParams -> mediaRightsHelper.onPlayTv(params)
        is PlaybackParams.TvParams -> mediaRightsHelper.onPlayTv(params)
        is PlaybackParams.VodIdParams -> mediaRightsHelper.onPlayVod(params)
        is PlaybackParams.VodParams -> mediaRightsHelper.onPlayVod(params)
        is PlaybackParams.VodTrailerIdParams -> mediaRightsHelper.onPlayTrailer(params)
        is PlaybackParams.VodTrailerParams -> mediaRightsHelper.onPlayTrailer(params)
    }

    /**
     * Also an exhaustive expression: a new Event type must get a case and, usually, an abstract
     * method.
     */
    private fun onEvent(event: Event) = when (event) {
        is Event.StartPlayback -> startPlayback(event.params)
        is Event.ShowDialog -> showDialog(event.params)
        is Event.ShowAuthDialog -> showAuthDialog(event.messageResId)
        // Object events are matched by equality, with no is-check.
        Event.ShowErrorMessage -> showErrorMessage()
        is Event.ShowPackaging -> showPackaging(event.data)
        is Event.ShowSubscriptions -> showSubscriptions(event.data)
        Event.OpenLogin -> openLogin()
        Event.PurchaseTvod -> purchaseTvod()
    }

    /**
     * Shows a dialog the helper built; its request key decides which helper method gets the
     * answer.
     */
    abstract fun showDialog(params: TetPlusDialogParams)
    /**
     * The user's sign-in choice should reach the helper's onLoginClicked, which comes back as
     * openLogin.
     */
    abstract fun showAuthDialog(@StringRes messageResId: Int)
    /**
     * Shown for any failure, with no detail.
     */
    abstract fun showErrorMessage()
    /**
     * data is the dialog's bundle, or null.
     */
    abstract fun showPackaging(data: Bundle?)
    abstract fun showSubscriptions(data: Bundle?)
    /**
     * Called for requests that passed the check and for trailers, which skip it.
     */
    abstract fun startPlayback(params: PlaybackParams)
    abstract fun openLogin()
    /**
     * The event carries no data about what to buy.
     */
    abstract fun purchaseTvod()
}
