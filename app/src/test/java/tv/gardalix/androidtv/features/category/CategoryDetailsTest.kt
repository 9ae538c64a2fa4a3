/*
 * A Robolectric test, with native graphics, of how a page row leads to the category grid. It finds
 * the row titled "Recently on TV" on the main page and scrolls it into view, then clicks the row's
 * last tile, which is a loader item. It builds the details activity from the intent that click
 * started. Once the grid's first page is in, the test selects its last item and waits for the
 * adapter to grow, which shows that reaching the end loads the next page.
 */
package tv.gardalix.androidtv.features.category

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.model.LoaderItem
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.base.page.PageFragment
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.clickItem
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.shows

/** A page row's "more" tile opens the whole category in a grid, which loads further pages as it scrolls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CategoryDetailsTest {

    /**
     * Row view holders and tiles exist only once laid out, so each selection below is followed by
     * idleUntil for the holder.
     */
    @Test
    fun `a row's more tile opens the category's grid, which loads more at its end`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.awaitShown("The Summit")
        val main = activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as MainFragment
        val page = main.mainFragment as PageFragment
        val rows = page.adapter
        // The index of the row whose header is "Recently on TV"; first throws if no such row
        // exists, and rows other than ListRow are skipped.
        val archive = (0 until rows.size()).first { (rows[it] as? ListRow)?.headerItem?.name == "Recently on TV" }
        page.setSelectedPosition(archive, false)
        assertTrue(idleUntil { page.getRowViewHolder(archive) != null })
        val grid = (page.getRowViewHolder(archive) as ListRowPresenter.ViewHolder).gridView
        val last = grid.adapter!!.itemCount - 1
        // Before clicking, the test checks that the row's last tile is the loader item and not a
        // programme.
        assertTrue((rows[archive] as ListRow).adapter[last] is LoaderItem)
        // Selecting the last tile scrolls it into view, so it gets a view holder to click.
        grid.selectedPosition = last
        assertTrue(idleUntil { grid.findViewHolderForAdapterPosition(last) != null })
        clickItem(grid.findViewHolderForAdapterPosition(last)!!.itemView)

        // awaitStarted gives the intent the click sent, and the details activity is then built
        // from it.
        val opened = activity.awaitStarted(CategoryDetailsActivity::class.java)
        val details = Robolectric.buildActivity(CategoryDetailsActivity::class.java, opened).setup().get()
        // single() also checks that the details activity holds exactly one fragment.
        val fragment = details.supportFragmentManager.fragments.single() as CategoryDetailsFragment
        details.awaitShown("Recently on TV")
        assertTrue(idleUntil { fragment.adapter.size() > 0 })
        // The size of the first page, kept to compare against after scrolling.
        val firstPage = fragment.adapter.size()
        assertTrue(fragment.adapter[0] is EventListItem)

        // Selecting the last loaded item is what asks for the next page; the size rising above
        // firstPage proves it.
        fragment.setSelectedPosition(firstPage - 1)
        assertTrue(idleUntil { fragment.adapter.size() > firstPage })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
