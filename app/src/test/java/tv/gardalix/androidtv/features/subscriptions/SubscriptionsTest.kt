/*
 * Checks the Account → Subscriptions screen. One test signs in as the default user, waits for the
 * Small and Large plan cards and checks that Small is marked Active. It then switches to Large and
 * expects exactly one USER_CANCELED purchase update from the billing repository, and inside `paid`
 * switches to Large and back to Small, waiting for each to be marked Active. A second user's plan
 * shows a further dialog instead of reaching the store. The helpers `switchTo` and `card` click a
 * card, confirm its dialog and find cards among the RecyclerView's laid-out children.
 */
package tv.gardalix.androidtv.features.subscriptions

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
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
import tv.gardalix.androidtv.databinding.FragmentDialogBinding
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.paid
import tv.gardalix.androidtv.features.texts
import tv.gardalix.androidtv.ui.TetPlusDialog

/**
 * Account -> Subscriptions: the plans with the user's own marked active; picking another asks to switch and opens
 * the store's purchase, which the billing stand-in answers as cancelled, or (set paid by the test) bought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SubscriptionsTest {

    @Test
    fun `switching plans reaches the store, cancelled changes nothing, paid registers the new plan`() {
        TestBackend.signIn()
        val main = AccountScreens.openMain()
        AccountScreens.click(AccountScreens.openAccount(main), Type.SUBSCRIPTIONS)
        // The fragment is looked up by its tag string; the !! fails the test if nothing is
        // registered under that tag.
        val plans = main.supportFragmentManager.findFragmentByTag("subscriptionsFragment")!!
        waitFor("the plans") { card(plans, "Small") != null && card(plans, "Large") != null }
        // The card's texts are passed as the assertion message, so a failure shows what the card
        // did show.
        assertTrue(texts(card(plans, "Small")!!).toString(), "Active" in texts(card(plans, "Small")!!))

        // Subscribing before the switch makes the TestObserver record the purchase update the
        // switch causes.
        val store = Application.tvAppComponent.billingRepository().observePurchaseUpdates().test()
        switchTo(plans, "Large")
        waitFor("the store's answer") { store.values().isNotEmpty() }
        // single() also fails if more than one update arrived, so this checks that the store
        // answered exactly once.
        assertEquals(BillingResponseCode.USER_CANCELED, store.values().single().responseCode)

        // Anna's plan is set back to Small after, as the other tests expect it.
        paid(main.application as Application) {
            // Large first and Small second, so the loop ends with the user back on Small; each
            // pass waits until the card it switched to reads Active.
            for (plan in listOf("Large", "Small")) {
                switchTo(plans, plan)
                waitFor("$plan active") { card(plans, plan)?.let { "Active" in texts(it) } == true }
            }
        }
    }

    @Test
    fun `a plan bought on another platform can't be switched here`() {
        // A different account, whose plan is expected to be bought on another platform.
        TestBackend.signIn("janis@example.com", "janis-secret")
        val main = AccountScreens.openMain()
        AccountScreens.click(AccountScreens.openAccount(main), Type.SUBSCRIPTIONS)
        val plans = main.supportFragmentManager.findFragmentByTag("subscriptionsFragment")!!
        waitFor("the plans") { card(plans, "Small") != null }
        val store = Application.tvAppComponent.billingRepository().observePurchaseUpdates().test()

        // The confirmed switch dialog is kept so the later wait can tell a second dialog apart
        // from it.
        val switch = switchTo(plans, "Small")

        // The identity check `!==` makes only a new TetPlusDialog, not the one just confirmed, end
        // the wait.
        waitFor("the other-platform dialog") { plans.childFragmentManager.fragments.any { it is TetPlusDialog && it !== switch } }
        // Nothing reached the billing repository, so the store was never opened for this user.
        assertTrue(store.values().isEmpty())
    }

    /** Clicks the plan's card and confirms the switch in the dialog it opens. */
    private fun switchTo(plans: Fragment, title: String): TetPlusDialog {
        card(plans, title)!!.findViewById<View>(R.id.subscriptionCardView).performClick()
        waitFor("the switch dialog") { plans.childFragmentManager.fragments.any { it is TetPlusDialog && it.view != null } }
        // The last TetPlusDialog is taken because an earlier dialog can still be among the child
        // fragments.
        val dialog = plans.childFragmentManager.fragments.last { it is TetPlusDialog } as TetPlusDialog
        FragmentDialogBinding.bind(dialog.requireView()).primaryButton.performClick()
        return dialog
    }

    /**
     * This searches only children the RecyclerView has laid out, so a card scrolled off screen is
     * not found. It returns null while the fragment has no view or when no card's texts contain
     * the title.
     */
    private fun card(plans: Fragment, title: String): ViewGroup? {
        val list = plans.view?.findViewById<RecyclerView>(R.id.subscriptions) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ViewGroup>().firstOrNull { title in texts(it) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
