/*
 * Opens the main activity's screens, either by starting another activity or by adding fragments
 * into R.id.activity_main_root through the activity's fragment manager. Fragment screens go on top
 * of a hidden main fragment and are pushed onto the back stack under their tag, so Back removes
 * them and shows main again. The main content fragment is added only once, without a back stack
 * entry, and is added already hidden if profile selection is present. Every transaction is
 * committed with commitAllowingStateLoss.
 */
package tv.gardalix.androidtv.features.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Channel
import lv.shortcut.model.ContentLibraryCategory
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.category.CategoryDetailsActivity
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideActivity
import tv.gardalix.androidtv.features.packaging.PackagingFragment
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment
import tv.gardalix.androidtv.features.usercontent.UserContentFragment

class MainNavigator @Inject constructor(
        private val activity: FragmentActivity
) {

    fun openProfileSelectionView() = hideMainAndAdd(
            ProfileSelectionFragment.newInstance(), PROFILE_FRAGMENT_TAG
    )

    /**
     * Does nothing if a fragment with MAIN_FRAGMENT_TAG already exists, so repeat calls never
     * stack a second main fragment. The profile lookup is done before the add so it reflects what
     * was on screen when the call began.
     */
    fun openMainContentView() {
        val packagingFragment = activity.supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
        val profileFragment = activity.supportFragmentManager.findFragmentByTag(PROFILE_FRAGMENT_TAG)
        if (packagingFragment == null) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val newFragment = MainFragment.newInstance(activity.intent)
            transaction.add(R.id.activity_main_root, newFragment, MAIN_FRAGMENT_TAG)
            transaction.commitAllowingStateLoss()
            // Keep the main content hidden while profile selection is on screen
            if (profileFragment != null) {
                // The hide runs in its own transaction, committed after the add, so the new
                // fragment is already known to that transaction.
                val innerTransaction = fragmentManager.beginTransaction()
                innerTransaction.hide(newFragment)
                innerTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Only a VodInput.Series sets the series flag passed to MovieActivity; any other VodInput
     * opens as a single title.
     */
    fun openVod(input: VodInput) {
        val isSeries = input is VodInput.Series
        MovieActivity.startActivity(activity, input, isSeries)
    }

    fun openEventDetails(channelId: String, eventId: String) = EventActivity.createInstance(
            activity, Channel.Id(channelId), eventId
    )

    fun openCategoryView(categoryId: String, isEpgCategory: Boolean, seed: Long?) = CategoryDetailsActivity
            .createInstance(activity, ContentLibraryCategory.Id(categoryId), isEpgCategory, seed)

    fun openContinueView() = hideMainAndAdd(
            UserContentFragment.newContinueInstance(), MY_CONTENT_FRAGMENT_TAG
    )

    fun openFavouritesView() = hideMainAndAdd(
            UserContentFragment.newFavouritesInstance(), MY_CONTENT_FRAGMENT_TAG
    )

    /**
     * The packaging fragment is added under MAIN_FRAGMENT_TAG, so later lookups of that tag,
     * including the check in openMainContentView, can return it.
     */
    fun openPackagingView() = hideMainAndAdd(
            PackagingFragment.newInstance(), MAIN_FRAGMENT_TAG
    )

    fun openChannelGuide(channelId: String) {
        ChannelGuideActivity.open(activity, channelId)
    }

    /**
     * Hide and add share one transaction with one back stack entry named by the tag, so a single
     * Back press undoes both. If no main fragment exists, the new fragment is simply added.
     */
    private fun hideMainAndAdd(fragment: Fragment, tag: String) {
        val fragmentManager = activity.supportFragmentManager
        val mainFragment = fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        mainFragment?.let { transaction.hide(it) }
        transaction.add(R.id.activity_main_root, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val MAIN_FRAGMENT_TAG = "MAIN_FRAGMENT_TAG"
        /**
         * Holds the same string value as MAIN_FRAGMENT_TAG.
         */
        const val PACKAGING_FRAGMENT_TAG = "MAIN_FRAGMENT_TAG"
        const val PROFILE_FRAGMENT_TAG = "PROFILE_FRAGMENT_TAG"
        const val MY_CONTENT_FRAGMENT_TAG = "MY_CONTENT_FRAGMENT_TAG"
    }
}
