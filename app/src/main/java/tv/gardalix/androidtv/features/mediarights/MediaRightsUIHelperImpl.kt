/*
 * Implements the UI side of media-rights checks for one activity: dialogs, navigation to packaging
 * or subscription screens, login and playback start. It registers itself on the given lifecycle
 * and drops its fragment and playback callbacks on destroy, after which those callbacks are no
 * longer invoked. Every dialog and fragment request is gated on activity.canPerformStateAction()
 * and is silently skipped when that returns false.
 */
package tv.gardalix.androidtv.features.mediarights

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lv.shortcut.android.canPerformStateAction
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsHelper
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import lv.shortcut.ui.TetPlusDialogParams
import timber.log.Timber
import tv.gardalix.androidtv.features.authorisation.CodeAuthActivity
import tv.gardalix.androidtv.features.packaging.PackagingFragment
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment
import tv.gardalix.androidtv.ui.InvalidAccessDialog
import tv.gardalix.androidtv.ui.TetPlusDialog
import tv.gardalix.androidtv.util.DialogUtil

class MediaRightsUIHelperImpl(
    private val activity: FragmentActivity,
    private var showFragment: (FragmentTransaction.(FragmentManager, Fragment) -> Unit)? = null,
    private var startPlayback: ((PlaybackParams) -> Unit)? = null,
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    mediaRightsHelper: MediaRightsHelper,
) : MediaRightsUIHelper(
    lifecycleOwner = lifecycleOwner,
    fragmentManager = fragmentManager,
    mediaRightsHelper = mediaRightsHelper,
), DefaultLifecycleObserver {

    init {
        // Registering in init ties cleanup to the owner passed in, which need not be the activity
        // itself.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        showFragment = null
        startPlayback = null
    }

    override fun showDialog(params: TetPlusDialogParams) {
        if (activity.canPerformStateAction()) {
            Timber.tag(TAG).i("Showing TetPlusDialog")
            // A null tag is passed, so repeated calls can stack several dialogs in
            // fragmentManager.
            TetPlusDialog.newInstance(params).show(fragmentManager, null)
        }
    }

    override fun showAuthDialog(@StringRes messageResId: Int) {
        if (activity.canPerformStateAction()) {
            // The dialog's login action routes back through mediaRightsHelper rather than opening
            // login directly.
            InvalidAccessDialog(activity, messageResId) { mediaRightsHelper.onLoginClicked() }.show()
        }
    }

    override fun showErrorMessage() {
        if (activity.canPerformStateAction()) {
            DialogUtil.createGenericErrorAlert(activity).show()
        }
    }

    override fun showPackaging(data: Bundle?) {
        if (activity.canPerformStateAction()) {
            fragmentManager.beginTransaction().run {
                // The caller's lambda decides how the new fragment is placed, using this
                // transaction as its receiver; the back stack entry lets back navigation undo it.
                showFragment?.invoke(this, fragmentManager, PackagingFragment.newInstance())
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun showSubscriptions(data: Bundle?) {
        if (activity.canPerformStateAction()) {
            fragmentManager.beginTransaction().run {
                showFragment?.invoke(this, fragmentManager, SubscriptionsFragment.newInstance())
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun startPlayback(params: PlaybackParams) {
        // After onDestroy this is a no-op because the callback has been cleared.
        startPlayback?.invoke(params)
    }

    override fun openLogin() {
        // Unlike the dialog and fragment actions, this is not gated on canPerformStateAction.
        CodeAuthActivity.open(activity)
    }

    override fun purchaseTvod() {
        // do nothing
    }

    companion object {
        private const val TAG = "MediaRightsUIHelper"
    }
}
