/*
 * Robolectric tests that drive the account screen through the AccountScreens helpers against the
 * TestBackend, which starts once for the class. Each test opens the main screen, opens the account
 * screen from it and clicks one item by its type. It then answers a dialog, looks up a fragment by
 * tag, or picks an entry in a guided-step picker. The results show up asynchronously, so checks go
 * through waitFor or awaitShown, which wait until their condition holds.
 */
package tv.gardalix.androidtv.features.account

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.leanback.app.GuidedStepSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.account.AccountScreens.click
import tv.gardalix.androidtv.features.account.AccountScreens.items
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.texts

/** Account -> Log out, Account -> About, and Account -> App language (J23). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AccountTest {

    @Test
    fun `log out - after confirming, the account shows a guest's items`() {
        // Signing in first makes the account list a signed-in user's items, LOG_OUT among them.
        TestBackend.signIn()
        val account = AccountScreens.openAccount(AccountScreens.openMain())
        click(account, Type.LOG_OUT)

        // The cast fails the test if the newest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Log out", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The list is compared in order, so a guest must get exactly these three items in this
        // sequence.
        waitFor("the guest's items") { items(account).map { it.type } == listOf(Type.LOG_IN, Type.APP_LANGUAGE, Type.ABOUT) }
    }

    @Test
    fun `about - shows the app's version`() {
        val main = AccountScreens.openMain()
        click(AccountScreens.openAccount(main), Type.ABOUT)

        // If no fragment is added under this tag, !! throws and the test fails.
        val about = main.supportFragmentManager.findFragmentByTag("aboutFragment")!!
        // The message argument dumps every text of the view when the check fails.
        assertTrue(texts(about.requireView()).toString(), "Version 4.0.3" in texts(about.requireView()))
    }

    @Test
    fun `app language - Latvian relabels the sections and the account cards, then English again`() {
        val main = AccountScreens.openMain()
        // The lambda looks the picker up again on each call, because every round of the loop opens
        // a new one.
        val picker = { GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(main.supportFragmentManager) }
        // Latvian comes first and English last, so each label set is checked once and the app ends
        // in English.
        for ((language, shown) in listOf("Latvian" to arrayOf("Tiešraide", "Konts", "Lietotnes valoda", "Par lietotni"),
                "English" to arrayOf("Live", "Account", "App language", "About"))) {
            click(AccountScreens.openAccount(main), Type.APP_LANGUAGE)
            waitFor("the app language picker") { picker() != null }
            // The click handler is called directly with the action of that title; first throws if
            // no such language is listed.
            picker()!!.run { onGuidedActionClicked(actions.first { it.title == language }) }
            main.awaitShown(*shown)
        }
    }

    companion object {
        /**
         * JUnit wants a static method for BeforeClass, hence JvmStatic on the companion member.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
