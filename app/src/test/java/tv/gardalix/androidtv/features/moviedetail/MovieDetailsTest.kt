package tv.gardalix.androidtv.features.moviedetail

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.android.billingclient.api.BillingClient.BillingResponseCode
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.click
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.clickItem
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.openMovie
import tv.gardalix.androidtv.features.paid
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.shows
import tv.gardalix.androidtv.ui.InvalidAccessDialog

/** The details screen of a film or series: its rows, and watching, renting and rating from its buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MovieDetailsTest {

    @Test
    fun `a free film's Watch passes the media rights to the player, a series plays the episode picked`() {
        TestBackend.signIn()
        val film = openMovie(VodInput.Movie(Vod.Id("m10")))
        film.awaitShown("Detective Ozols", "Watch")

        film.click("Watch")

        assertTrue(idleUntil { shadowOf(film).peekNextStartedActivity() != null })
        assertEquals(PlaybackActivity::class.java.name, shadowOf(film).nextStartedActivity.component?.className)

        val series = openMovie(VodInput.Series(Vod.Id("s2")))
        series.awaitShown("Little Explorers", "S1 E1")
        val details = series.supportFragmentManager.findFragmentByTag(MovieFragment.TAG) as MovieFragment
        val rows = details.adapter as SparseArrayObjectAdapter
        assertTrue(idleUntil { rows.lookup(MovieFragment.EPISODES_ROW_INDEX) != null })
        details.setSelectedPosition(MovieFragment.SEASONS_ROW_INDEX)
        val seasons = rowGrid(details, MovieFragment.SEASONS_ROW_INDEX)
        assertEquals(2, seasons.adapter!!.itemCount)
        clickItem(seasons.findViewHolderForAdapterPosition(1)!!.itemView)
        val episodes = rowGrid(details, MovieFragment.EPISODES_ROW_INDEX)
        assertTrue(idleUntil { episodes.selectedPosition == 3 })
        assertTrue(idleUntil { episodes.findViewHolderForAdapterPosition(3) != null })
        clickItem(episodes.findViewHolderForAdapterPosition(3)!!.itemView)
        series.awaitShown("S2 E1")

        series.click("Watch")
        assertTrue(idleUntil { shadowOf(series).peekNextStartedActivity() != null })
        val playback = shadowOf(series).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)
    }

    @Test
    fun `a signed-in user's Rent opens the store, unpaid it starts no playback, paid the film is rented and plays`() {
        TestBackend.signIn()
        val updates = Application.tvAppComponent.billingRepository().observePurchaseUpdates().test()
        val film = openMovie(VodInput.Movie(Vod.Id("m9")))
        film.awaitShown("The Summit", "Rent €3.99")
        assertFalse(film.shows("Watch"))

        film.click("Rent €3.99")

        assertTrue(idleUntil { updates.values().isNotEmpty() })
        assertEquals(BillingResponseCode.USER_CANCELED, updates.values().single().responseCode)
        assertEquals(null, shadowOf(film).nextStartedActivity)

        Thread.sleep(500) // the details screen drops a click within 500 ms of the last
        paid(film.application as Application) {
            film.click("Rent €3.99")
            film.awaitStarted(PlaybackActivity::class.java)
            film.awaitShown("Watch")
            openMovie(VodInput.Movie(Vod.Id("m9"))).awaitShown("The Summit", "Watch")
        }
    }

    @Test
    fun `rating asks a guest to log in and saves a signed-in user's vote`() {
        val guest = openMovie(VodInput.Movie(Vod.Id("m1")))
        val guestRating = rateOptions(guest)
        guestRating.onGuidedActionClicked(guestRating.actions[0])
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is InvalidAccessDialog })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        TestBackend.signIn()
        val rating = rateOptions(openMovie(VodInput.Movie(Vod.Id("m2"))))
        val liked = "${rating.actions[0].title.toString().toInt() + 1}"
        rating.onGuidedActionClicked(rating.actions[0])

        idleUntil { rating.actions[0].title == liked }
        assertEquals(liked, rating.actions[0].title?.toString())
    }

    /** The grid of the details screen's row at [index], once it shows. */
    private fun rowGrid(details: MovieFragment, index: Int): HorizontalGridView {
        assertTrue(idleUntil { details.rowsSupportFragment.getRowViewHolder(index) != null })
        return (details.rowsSupportFragment.getRowViewHolder(index) as ListRowPresenter.ViewHolder).gridView
    }

    /** The film's Rate opens its like/dislike choice, which shows the film's likes. */
    private fun rateOptions(film: MovieActivity): RateOptionsFragment {
        film.awaitShown("Rate")
        film.click("Rate")
        assertTrue(idleUntil { film.supportFragmentManager.fragments.any { it is RateOptionsFragment } })
        val rating = film.supportFragmentManager.fragments.filterIsInstance<RateOptionsFragment>().single()
        assertTrue(idleUntil { rating.actions[0].title?.toString()?.toIntOrNull() != null })
        return rating
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
