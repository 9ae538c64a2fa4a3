/*
 * Provides lazy delegates that build a MediaRightsUIHelper for an activity or a fragment through a
 * MediaRightsUIHelperFactory, so the helper is created on first access rather than when the
 * property is declared.
 */
package tv.gardalix.androidtv.features.mediarights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsUIHelper
import tv.gardalix.androidtv.features.player.PlaybackActivity

/**
 * factory() runs only when the Lazy is first read, while the default lifecycle owner and fragment
 * manager are taken from this activity when the delegate is declared.
 */
fun FragmentActivity.mediaRightsHelper(
    lifecycleOwner: LifecycleOwner = this,
    fragmentManager: FragmentManager = supportFragmentManager,
    factory: () -> MediaRightsUIHelperFactory,
    startPlayback: (PlaybackParams) -> Unit = { PlaybackActivity.open(this, it) },
    showFragment: FragmentTransaction.(FragmentManager, Fragment) -> Unit,
): Lazy<MediaRightsUIHelper> = lazy {
    factory().create(
        activity = this,
        showFragment = showFragment,
        startPlayback = startPlayback,
        lifecycleOwner = lifecycleOwner,
        fragmentManager = fragmentManager,
    )
}

fun Fragment.mediaRightsHelper(
    lifecycleOwner: LifecycleOwner = this,
    factory: () -> MediaRightsUIHelperFactory,
    fragmentManager: () -> FragmentManager = { parentFragmentManager },
    startPlayback: (PlaybackParams) -> Unit = { PlaybackActivity.open(requireActivity(), it) },
    showFragment: FragmentTransaction.(FragmentManager, Fragment) -> Unit,
): Lazy<MediaRightsUIHelper> = lazy {
    factory().create(
        activity = requireActivity(),
        showFragment = showFragment,
        startPlayback = startPlayback,
        lifecycleOwner = lifecycleOwner,
        fragmentManager = fragmentManager(),
    )
}
