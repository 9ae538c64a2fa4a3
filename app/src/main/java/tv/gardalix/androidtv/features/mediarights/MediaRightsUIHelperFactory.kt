/*
 * Builds MediaRightsUIHelperImpl instances from screen-specific callbacks. The first create
 * overload pulls a MediaRightsHelper from the injected provider and delegates to the second. The
 * second overload accepts an explicit helper and does the construction, so callers can either rely
 * on injection or supply their own MediaRightsHelper.
 */
package tv.gardalix.androidtv.features.mediarights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Provider
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsHelper
import lv.shortcut.features.mediarights.MediaRightsUIHelper

/**
 * Holds a Provider instead of the helper itself, so the lookup is postponed to each create call
 * rather than happening when the factory is injected.
 */
class MediaRightsUIHelperFactory @Inject constructor(
    private val mediaRightsHelperProvider: Provider<MediaRightsHelper>,
) {
    fun create(
        activity: FragmentActivity,
        showFragment: FragmentTransaction.(FragmentManager, Fragment) -> Unit,
        startPlayback: (PlaybackParams) -> Unit,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
    ): MediaRightsUIHelper =
        create(
            activity = activity,
            showFragment = showFragment,
            startPlayback = startPlayback,
            lifecycleOwner = lifecycleOwner,
            fragmentManager = fragmentManager,
            mediaRightsHelper = mediaRightsHelperProvider.get(),
        )

    /**
     * Passes every argument straight through to the implementation constructor; no validation or
     * defaults are applied here.
     */
    fun create(
        activity: FragmentActivity,
        showFragment: FragmentTransaction.(FragmentManager, Fragment) -> Unit,
        startPlayback: (PlaybackParams) -> Unit,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mediaRightsHelper: MediaRightsHelper,
    ): MediaRightsUIHelper = MediaRightsUIHelperImpl(
        activity = activity,
        showFragment = showFragment,
        startPlayback = startPlayback,
        lifecycleOwner = lifecycleOwner,
        fragmentManager = fragmentManager,
        mediaRightsHelper = mediaRightsHelper,
    )
}
