/*
 * Tests the account screen's language-order flow end to end. It signs in, opens Account and then
 * Language order, picks the add action, and confirms the single language still offered with a
 * D-pad centre press. It then polls the profile repository until Anna's audio languages end with
 * the new one. The helper `step` waits until the current guided step is of the wanted fragment
 * type and has its view. The test finishes by writing the profile's earlier languages back,
 * because the tests share backend data.
 */
package tv.gardalix.androidtv.features.settings

import android.view.KeyEvent
import androidx.leanback.app.GuidedStepSupportFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment

/** Account -> Language order -> Add: the language picked joins the end of the profile's audio languages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LanguageOrderTest {

    @Test
    fun `a language added is saved to the profile's audio languages`() {
        TestBackend.signIn()
        val main = AccountScreens.openMain()
        AccountScreens.click(AccountScreens.openAccount(main), Type.LANGUAGE_ORDER)

        val order = step<LanguageSettingsFragment>(main)
        // Anna's profile has Latvian and English of the three: change order, add, delete.
        waitFor("the actions") { order.actions.size == 3 }
        // Index 1 is taken to be the add action; if the actions were ordered differently, this
        // would open a different step and the next wait would time out.
        order.onGuidedActionClicked(order.actions[1])
        val add = step<ReorderableSettingsFragment>(main)
        // The list has to equal exactly ["Russian"], so this also checks that the languages
        // already chosen are left out.
        waitFor("the languages not yet chosen") { add.actions.map { it.title.toString() } == listOf("Russian") }
        // The key press goes to the activity and selects the focused action, which is the only one
        // offered here, Russian.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        main.onBackPressedDispatcher.onBackPressed()

        val profiles = Application.tvAppComponent.profileRepository()
        var saved: List<String>? = null
        waitFor("the profile saved") {
            // Each poll fetches the profiles again on the io scheduler and blocks for the result;
            // first() throws if no profile is titled "Anna".
            saved = profiles.getProfiles(true).subscribeOn(Schedulers.io()).blockingGet().first { it.title == "Anna" }.audioLanguages
            saved == listOf("lv", "en", "ru")
        }
        // Back to the data file's order for the other tests.
        profiles.editProfile(id = "profile-1", title = "Anna", avatarId = "avatar-1", selectedAudios = listOf("lv", "en")).blockingGet()
    }

    /**
     * The type parameter is reified, so the `is T` check works at run time. The current step is
     * fetched again for the return value, because the wait only reports a Boolean.
     */
    private inline fun <reified T : GuidedStepSupportFragment> step(main: MainActivity): T {
        waitFor(T::class.java.simpleName) {
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(main.supportFragmentManager).let { it is T && it.view != null }
        }
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(main.supportFragmentManager) as T
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
