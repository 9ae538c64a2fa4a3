package tv.gardalix.androidtv.features.main

import android.content.Intent
import android.net.Uri
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PageRow
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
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
import tv.gardalix.androidtv.features.click
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.main.model.SectionItem
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.shows

/** The launcher's pages: browsing the rows and opening a title; a link from outside opens a film. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ContentPageTest {

    @Test
    fun `the home page shows its rows and a film's tile opens its details`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.awaitShown("The Summit")
        val main = activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as MainFragment
        assertTrue("New films" in rowTitles(main.mainFragment as PageFragment))

        val sections = main.adapter
        main.setSelectedPosition((0 until sections.size()).first {
            (sections[it] as PageRow).headerItem.id == SectionItem.Movies.id
        }, false)
        assertTrue(idleUntil { "Dramas" in (main.mainFragment as? PageFragment)?.let(::rowTitles).orEmpty() })
        activity.awaitShown("North Wind")
        activity.click("North Wind")

        val details = activity.awaitStarted(MovieActivity::class.java)
        assertEquals(VodInput.Movie(Vod.Id("m1")), details.getParcelableExtra<VodInput>(EXTRA_VOD_INPUT))
    }

    @Test
    fun `a film's link opens its details`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("content://tv.gardalix.androidtv/movie/m1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val details = activity.awaitStarted(MovieActivity::class.java)
        assertEquals(VodInput.Unknown(Vod.Id("m1"), null), details.getParcelableExtra<VodInput>(EXTRA_VOD_INPUT))
        val movie = Robolectric.buildActivity(MovieActivity::class.java, details).setup().get()
        movie.awaitShown("North Wind")
    }

    private fun rowTitles(page: PageFragment) =
        (0 until page.adapter.size()).mapNotNull { (page.adapter[it] as? ListRow)?.headerItem?.name }

    companion object {
        private const val EXTRA_VOD_INPUT = "tv.gardalix.androidtv.features.moviedetail.MovieActivity.EXTRA_VOD_INPUT"

        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
