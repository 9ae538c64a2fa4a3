/*
 * Launches MainActivity under Robolectric, against a backend started once for the class, and
 * checks what the launcher's pages show and start. It covers row titles on the home and Movies
 * pages and a film tile starting MovieActivity. It also covers a view intent with a movie link
 * starting the same screen. Signed in, it covers the profile picker, paged loading of rows, banner
 * targets and the my-content tiles. Every step first waits with idleUntil, awaitShown or
 * awaitStarted, because the pages fill from asynchronous loads.
 */
package tv.gardalix.androidtv.features.main

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PageRow
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.base.LoaderRow
import tv.gardalix.androidtv.base.page.PageFragment
import tv.gardalix.androidtv.features.click
import tv.gardalix.androidtv.features.clickItem
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.pickProfile
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.ui.TetPlusDialog
import tv.gardalix.androidtv.features.shows
import tv.gardalix.androidtv.features.texts

/** The launcher's pages: browsing the rows and opening a title; a link from outside opens a film. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ContentPageTest {

    @Test
    fun `the home page shows its rows and a film's tile opens its details`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.awaitShown("The Summit")
        // The navigator's tag finds the MainFragment; its mainFragment is the page of the section
        // currently selected.
        val main = activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as MainFragment
        assertTrue("New films" in rowTitles(main.mainFragment as PageFragment))
        // The title text in place of the logo: the title view has no badge to give.
        main.badgeDrawable = null
        assertNull(main.titleViewAdapter.badgeDrawable)

        val sections = main.adapter
        // The section is found by header id rather than position, so reordering the menu does not
        // matter; first throws if no row has the Movies id.
        main.setSelectedPosition((0 until sections.size()).first {
            (sections[it] as PageRow).headerItem.id == SectionItem.Movies.id
        }, false)
        // Waits until the selected page has become the Movies page and lists its Dramas row.
        assertTrue(idleUntil { "Dramas" in (main.mainFragment as? PageFragment)?.let(::rowTitles).orEmpty() })
        activity.awaitShown("North Wind")
        activity.click("North Wind")

        val details = activity.awaitStarted(MovieActivity::class.java)
        // A tile click passes VodInput.Movie with the film's id m1.
        assertEquals(VodInput.Movie(Vod.Id("m1")), details.getParcelableExtra<VodInput>(EXTRA_VOD_INPUT))
    }

    @Test
    fun `a film's link opens its details`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("content://tv.gardalix.androidtv/movie/m1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val details = activity.awaitStarted(MovieActivity::class.java)
        // Opened from the link, the same film arrives as VodInput.Unknown with a null second
        // field, not as Movie.
        assertEquals(VodInput.Unknown(Vod.Id("m1"), null), details.getParcelableExtra<VodInput>(EXTRA_VOD_INPUT))
        // The started intent is fed to a new MovieActivity to check that the details screen itself
        // loads the film from that input.
        val movie = Robolectric.buildActivity(MovieActivity::class.java, details).setup().get()
        movie.awaitShown("North Wind")
    }

    @Test
    fun `signed in, the home page loads further rows as it scrolls, its banners and my-content tiles open their targets`() {
        TestBackend.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val continueWatching = activity.getString(R.string.my_content_continue_watching)
        val favourites = activity.getString(R.string.my_content_favourites)
        // The profile picker comes first, the home page hidden behind it until a profile is picked.
        activity.awaitShown(activity.getString(R.string.account_profile_who_is_watching))
        // The main fragment already exists but stays hidden while the picker is shown.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG)!!.isHidden)
        activity.pickProfile("Anna")
        activity.awaitShown(continueWatching, favourites, "Anna")
        val main = activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as MainFragment
        val page = main.mainFragment as PageFragment
        // Row 1 holds the my-content tiles.
        val tiles = page.rowView(1)
        // Each tile's logo has a drawable and a laid-out width; with no tiles, all is true and
        // this passes.
        assertTrue((0 until tiles.childCount).all { tiles.getChildAt(it).findViewById<ImageView>(R.id.logo).let { it.drawable != null && it.width > 0 } })

        // Scrolling down to the last row binds the loader row, which brings the next categories.
        assertTrue(idleUntil {
            // Selecting the last row is repeated on every idle round, because each loaded batch
            // appends rows and moves the last index; the wait ends once Comedies appears.
            page.setSelectedPosition(page.adapter.size() - 1, false)
            "Comedies" in rowTitles(page)
        })
        // Once the categories are all loaded, no LoaderRow is left in the adapter.
        assertTrue((0 until page.adapter.size()).none { page.adapter[it] is LoaderRow })

        // The banners: a film's opens its details, a channel's plays it, one without a content id says so.
        page.setSelectedPosition(0, false)
        val banners = page.rowView(0)
        // Banner 0 opens film m9's details, given as VodInput.Unknown.
        clickItem(banners.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(VodInput.Unknown(Vod.Id("m9"), null), activity.awaitStarted(MovieActivity::class.java).getParcelableExtra<VodInput>(EXTRA_VOD_INPUT))
        clickItem(banners.findViewHolderForAdapterPosition(1)!!.itemView)
        // Banner 1 starts the player with TvIdParams carrying only the channel id ltv1.
        val playback = activity.awaitStarted(PlaybackActivity::class.java).getParcelableExtra<PlaybackParams>("params") as PlaybackParams.TvIdParams
        assertEquals("ltv1", playback.channelId.value)
        // SelectItemViewHolderTask(3) scrolls the banner row to item 3; its view holder is null
        // until it has been laid out, hence the wait on the next line.
        page.setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(3))
        idleUntil { banners.findViewHolderForAdapterPosition(3) != null }
        clickItem(banners.findViewHolderForAdapterPosition(3)!!.itemView)
        // The banner without a content id adds a TetPlusDialog to the page's child fragments; it
        // is dismissed before the tiles are used.
        assertTrue(idleUntil { page.childFragmentManager.fragments.any { it is TetPlusDialog } })
        (page.childFragmentManager.fragments.first { it is TetPlusDialog } as TetPlusDialog).dismiss()

        // The my-content tiles open their screens; a profile picked there reloads the page for it.
        fun openTile(title: String, tag: String): Fragment {
            activity.awaitShown(title)
            activity.click(title)
            // Waits for the screen to be resumed, not merely added.
            assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true })
            return activity.supportFragmentManager.findFragmentByTag(tag)!!
        }
        // The screen's kind is a serialized enum in its arguments, under a key prefixed with the
        // class name; comparing the name needs no enum type.
        fun userContent(screen: Fragment) = (screen.requireArguments().getSerializable("$USER_CONTENT.USER_CONTENT") as Enum<*>).name
        page.setSelectedPosition(1, false)
        assertEquals("CONTINUE", userContent(openTile(continueWatching, MainNavigator.MY_CONTENT_FRAGMENT_TAG)))
        // Back returns from the my-content screen to the home page before the next tile is opened.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("FAVOURITES", userContent(openTile(favourites, MainNavigator.MY_CONTENT_FRAGMENT_TAG)))
        activity.onBackPressedDispatcher.onBackPressed()
        // The profile tile opens the profile screen; picking Kids there closes it and row 1
        // reloads to show Kids.
        openTile("Anna", MainNavigator.PROFILE_FRAGMENT_TAG)
        activity.awaitShown("Kids")
        activity.click("Kids")
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(MainNavigator.PROFILE_FRAGMENT_TAG) == null })
        assertTrue(idleUntil { texts(page.rowView(1)).contains("Kids") })
    }

    /**
     * Waits for the row's view holder and returns its grid; the cast fails if the row is not a
     * list row.
     */
    private fun PageFragment.rowView(position: Int): HorizontalGridView {
        assertTrue(idleUntil { getRowViewHolder(position) != null })
        return (getRowViewHolder(position) as ListRowPresenter.ViewHolder).gridView
    }

    /**
     * Only list rows have titles here: loader rows and other rows are skipped, and headers with a
     * null name are dropped.
     */
    private fun rowTitles(page: PageFragment) =
        (0 until page.adapter.size()).mapNotNull { (page.adapter[it] as? ListRow)?.headerItem?.name }

    companion object {
        /**
         * The argument key's prefix, spelled out as a string rather than taken from the class.
         */
        private const val USER_CONTENT = "tv.gardalix.androidtv.features.usercontent.UserContentFragment"
        /**
         * The key of the VodInput extra in intents for MovieActivity.
         */
        private const val EXTRA_VOD_INPUT = "tv.gardalix.androidtv.features.moviedetail.MovieActivity.EXTRA_VOD_INPUT"

        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
