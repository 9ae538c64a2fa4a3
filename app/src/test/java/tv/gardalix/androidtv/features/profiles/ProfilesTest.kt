/*
 * Walks the Account → Profile screens of the main activity. Profile cards are read from the picker
 * fragment's RecyclerView, which is found by its tag. The add and edit flows are leanback guided
 * steps, always taken from the fragment manager as the current guided step. Actions are clicked
 * through onGuidedActionClicked rather than through views. Results are checked on the cards and on
 * the profile repository.
 */
package tv.gardalix.androidtv.features.profiles

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedActionsStylist
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.account.AccountScreens.items
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment
import tv.gardalix.androidtv.features.texts

/** Account -> Profile: the profile picker, switching to another profile, adding and deleting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ProfilesTest {

    @Test
    fun `picking Kids switches the current profile and closes the picker`() {
        TestBackend.signIn()
        val main = AccountScreens.openMain()
        val account = AccountScreens.openAccount(main)
        AccountScreens.click(account, Type.PROFILE)

        // card waits until a card showing Kids is laid out.
        card(main, "Kids").performClick()

        waitFor("the picker to close") { main.supportFragmentManager.findFragmentByTag(MainNavigator.PROFILE_FRAGMENT_TAG) == null }
        // The account screen's Profile item shows the new profile as its subtitle.
        waitFor("Kids as the account's profile") { items(account).first { it.type == Type.PROFILE }.subtitle == "Kids" }
    }

    @Test
    fun `a profile added with an avatar joins the list, within the name length, is renamed, re-avatared and deleted`() {
        TestBackend.signIn()
        val main = AccountScreens.openMain()
        AccountScreens.click(AccountScreens.openAccount(main), Type.PROFILE)
        card(main, "Add profile").performClick()

        val name = step<ProfileNameFragment>(main)
        val nameAction = name.actions[0]
        // The description of the name field turns to the brand colour to show the length error.
        val brand = ContextCompat.getColor(main, R.color.brand_primary)
        assertTrue(description(name).currentTextColor != brand)
        // A one-letter name is rejected, and the step stays on the name screen.
        nameAction.title = "A"
        name.onGuidedActionClicked(nameAction)
        waitFor("the name length error") { description(name).currentTextColor == brand }
        assertTrue(GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(main.supportFragmentManager) is ProfileNameFragment)

        nameAction.title = "Anna 2"
        name.onGuidedActionClicked(nameAction)
        val avatars = step<ProfileAvatarFragment>(main)
        // Waits until all six avatar actions are loaded.
        waitFor("the avatars") { avatars.actions.size == 6 }
        avatars.onGuidedActionClicked(avatars.actions[2])
        // Waits until the new profile's card is listed.
        card(main, "Anna 2")

        // Edit -> name, then -> avatar: the edit screen shows the new name, the profile keeps both.
        card(main, "Anna 2").findViewById<View>(R.id.item_view_profile_edit).performClick()
        val edit = step<ProfileEditActionsFragment>(main)
        waitFor("the edit actions") { edit.actions.any { it.id == ProfileEditActionsFragment.ACTION_EDIT_PROFILE_NAME } }
        edit.onGuidedActionClicked(edit.actions.first { it.id == ProfileEditActionsFragment.ACTION_EDIT_PROFILE_NAME })
        val rename = step<ProfileNameFragment>(main)
        rename.actions[0].title = "Anna 3"
        rename.onGuidedActionClicked(rename.actions[0])
        // === checks that the same edit fragment is current again, now titled with the new name.
        waitFor("the edit screen titled Anna 3") { current(main) === edit && edit.guidanceStylist.titleView.text == "Anna 3" }
        edit.onGuidedActionClicked(edit.actions.first { it.id == ProfileEditActionsFragment.ACTION_EDIT_PROFILE_AVATAR })
        val reAvatar = step<ProfileAvatarFragment>(main)
        waitFor("the avatars") { reAvatar.actions.size == 6 }
        reAvatar.onGuidedActionClicked(reAvatar.actions[4])
        waitFor("back on the edit screen") { current(main) === edit }
        val profiles = Application.tvAppComponent.profileRepository()
        // The trailing space in the prefix leaves out the original "Anna", so single finds only
        // the edited profile.
        val edited = profiles.getProfiles(true).blockingGet().single { it.title.startsWith("Anna ") }
        // This relies on the avatar actions being in the same order as the repository's avatars.
        assertEquals("Anna 3" to profiles.getAvatars().blockingGet()[4].id, edited.title to edited.avatar?.id)

        // -> Delete -> confirm.
        waitFor("the delete action") { edit.actions.any { it.id == ProfileEditActionsFragment.ACTION_DELETE_PROFILE } }
        edit.onGuidedActionClicked(edit.actions.first { it.id == ProfileEditActionsFragment.ACTION_DELETE_PROFILE })
        val delete = step<ProfileDeleteFragment>(main)
        delete.onGuidedActionClicked(delete.actions.first { it.id == ProfileDeleteFragment.ACTION_DELETE_PROFILE })
        // No guided step remains and the deleted card is gone.
        waitFor("Anna 3 gone") { GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(main.supportFragmentManager) == null && "Anna 3" !in cardNames(main) }
        assertEquals(listOf("Anna", "Kids", "Add profile"), cardNames(main))
    }

    /**
     * Waits until the current guided step is a T with a view, then returns it; reified T allows
     * the is check.
     */
    private inline fun <reified T : GuidedStepSupportFragment> step(activity: FragmentActivity): T {
        waitFor(T::class.java.simpleName) {
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager).let { it is T && it.view != null }
        }
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as T
    }

    private fun current(activity: FragmentActivity) = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)

    /**
     * The first action's description view; the cast fails if that position is not bound.
     */
    private fun description(step: GuidedStepSupportFragment) =
        (step.guidedActionsStylist.actionsGridView.findViewHolderForAdapterPosition(0) as GuidedActionsStylist.ViewHolder).descriptionView

    /**
     * Empty while the picker fragment or its view is absent; each child is cast to ViewGroup.
     */
    private fun cards(activity: FragmentActivity): List<ViewGroup> {
        val list = activity.supportFragmentManager.findFragmentByTag(MainNavigator.PROFILE_FRAGMENT_TAG)?.view
            ?.findViewById<RecyclerView>(R.id.profile_selection_fragment_recyclerview) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    /**
     * Each card's texts are joined into one name.
     */
    private fun cardNames(activity: FragmentActivity) = cards(activity).map { texts(it).joinToString() }

    /**
     * Waits for a card whose texts include name, then returns the first such card.
     */
    private fun card(activity: FragmentActivity, name: String): ViewGroup {
        waitFor("the profile card $name") { cards(activity).any { name in texts(it) } }
        return cards(activity).first { name in texts(it) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
