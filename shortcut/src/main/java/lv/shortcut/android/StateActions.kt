package lv.shortcut.android

import androidx.fragment.app.FragmentActivity

/**
 * Whether the activity may still change its state (show a dialog, commit a fragment): it is not
 * finishing or destroyed and has not saved its state.
 */
fun FragmentActivity.canPerformStateAction(): Boolean =
    !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved

@JvmName("canPerformStateActionOf")
fun canPerformStateAction(activity: FragmentActivity): Boolean = activity.canPerformStateAction()
