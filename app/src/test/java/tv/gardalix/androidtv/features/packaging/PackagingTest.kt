package tv.gardalix.androidtv.features.packaging

import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import lv.shortcut.features.packaging.model.ServiceItem
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.databinding.FragmentDialogBinding
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment
import tv.gardalix.androidtv.ui.TetPlusDialog

/**
 * Account -> Packaging (the user's plan gives points): a channel packaged takes its points; one worth more than
 * the points left offers a larger plan, whose offer opens the plans; a packaged one taken out gives its points back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PackagingTest {

    @Test
    fun `packaging a channel takes its points, and one the points don't cover offers the plans`() {
        TestBackend.signIn()
        val main = AccountScreens.openMain()
        AccountScreens.click(AccountScreens.openAccount(main), Type.PACKAGING)
        waitFor("the packaging screen") { main.supportFragmentManager.fragments.any { it is PackagingFragment && it.view != null } }
        val packaging = main.supportFragmentManager.fragments.first { it is PackagingFragment } as PackagingFragment
        val points = packaging.requireView().findViewById<TextView>(R.id.available_points)
        // Anna's plan gives 4 points; the film channel she packaged takes 2.
        waitFor("2 points left") { points.text.toString() == "2" }

        click(packaging, "Kids")
        waitFor("the Kids channel's 2 points taken") { points.text.toString() == "0" }

        click(packaging, "Kids")
        waitFor("the Kids channel's points back") { points.text.toString() == "2" }

        // Sport takes 3 points; a larger plan is on sale, so the dialog offers it, which leads to the plans.
        click(packaging, "Sport")
        waitFor("the upgrade dialog") { main.supportFragmentManager.fragments.any { it is TetPlusDialog && it.view != null } }
        val upgrade = main.supportFragmentManager.fragments.first { it is TetPlusDialog } as TetPlusDialog
        FragmentDialogBinding.bind(upgrade.requireView()).primaryButton.performClick()
        waitFor("the plans") { main.supportFragmentManager.fragments.any { it is SubscriptionsFragment && it.isVisible } }
    }

    private fun click(packaging: PackagingFragment, title: String) {
        val rows = (packaging.adapter as ArrayObjectAdapter).unmodifiableList<ListRow>()
        val row = rows.first { row -> (row.adapter as ArrayObjectAdapter).unmodifiableList<ServiceItem>().any { it.title == title } }
        val item = (row.adapter as ArrayObjectAdapter).unmodifiableList<ServiceItem>().first { it.title == title }
        packaging.onItemViewClickedListener.onItemClicked(null, item, null, row)
        waitFor("the click") { true }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
