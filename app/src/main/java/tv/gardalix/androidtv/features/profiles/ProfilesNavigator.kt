/*
 * Drives navigation between the profile screens through one FragmentActivity's support fragment
 * manager. The open methods push leanback guided steps. The return methods either close every
 * guided step or step back one level while passing the edited values along.
 * closeProfileSelectionFragment leaves the flow by popping to its tagged entry and showing the
 * main fragment.
 */
package tv.gardalix.androidtv.features.profiles

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment

import javax.inject.Inject

import lv.shortcut.model.Profile

import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData

class ProfilesNavigator @Inject constructor(private val activity: FragmentActivity) {

    /**
     * Expects a guided step to be current. Finishing it pops all guided-step entries together, not
     * only the top one.
     */
    fun returnToProfileSelectionFragment() {
        GuidedStepSupportFragment
                .getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)
                .finishGuidedStepSupportFragments()
    }

    /**
     *   Pops the back stack and, once it has changed, hands the new name and avatar
     *   to the edit actions fragment that is then on top.
     */
    fun returnToEditActionsView(profileName: String, profileAvatar: String) {
        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val fragment = GuidedStepSupportFragment
                        .getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)
                        // Safe cast: if the step now on top is not the edit actions fragment,
                        // nothing is updated.
                        as? ProfileEditActionsFragment
                fragment?.setNewName(profileName)
                fragment?.setNewAvatar(profileAvatar)

                activity.supportFragmentManager.removeOnBackStackChangedListener(this)
            }
        }

        // popBackStack only queues the pop, so the listener added on the next line still receives
        // the resulting change. The listener removes itself on its first call, so later back-stack
        // changes do not reapply these values.
        activity.supportFragmentManager.popBackStack()
        activity.supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    /**
     * GuidedStepSupportFragment.add records a back-stack entry, and returnToEditActionsView pops
     * that entry to go back one step.
     */
    fun openProfileNameView(profile: Profile, isEditView: Boolean, minLength: Int, maxLength: Int) {
        GuidedStepSupportFragment.add(activity.supportFragmentManager,
                ProfileNameFragment.createInstance(profile, isEditView, minLength, maxLength)
        )
    }

    fun openProfileAvatarView(profile: Profile, isEditView: Boolean) {
        GuidedStepSupportFragment.add(activity.supportFragmentManager,
                ProfileAvatarFragment.createInstance(profile, isEditView)
        )
    }

    fun openProfileDeleteView(profile: Profile) {
        GuidedStepSupportFragment.add(activity.supportFragmentManager,
                ProfileDeleteFragment.createInstance(profile))
    }

    fun openEditActionsView(profile: ProfileViewData) {
        GuidedStepSupportFragment.add(
                activity.supportFragmentManager,
                ProfileEditActionsFragment.createInstance(profile))
    }

    fun closeProfileSelectionFragment() {
        // The inclusive pop removes the entry tagged PROFILE_FRAGMENT_TAG and every entry above
        // it.
        activity.supportFragmentManager.popBackStack(MainNavigator.PROFILE_FRAGMENT_TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG)
        if (fragment != null) {
            // commitNow applies the show immediately, while the pop above is queued and runs
            // afterwards.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.show(fragment)
            transaction.commitNow()
        }
    }
}
