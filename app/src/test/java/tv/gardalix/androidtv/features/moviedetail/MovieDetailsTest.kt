/*
 * Opens MovieActivity through openMovie with a VodInput and drives its buttons and rows under
 * Robolectric. Intents read through shadowOf show what each action hands to the player, and the
 * billing repository's updates show what reaches the store. Buttons are found by their visible
 * text with awaitShown and click. Rows are looked up in the details fragment's
 * SparseArrayObjectAdapter by MovieFragment's row keys, and rowGrid waits for a row's grid before
 * its items are clicked. Signed-in state comes from TestBackend.signIn, and the backend is started
 * once for the class.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.startup.InitializationProvider
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.vod.model.VodListItem
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.awaitStarted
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
    fun `a free film's Watch and Trailer pass the media rights to the player, a recommended title opens in place, a series plays the episode picked`() {
        TestBackend.signIn()
        // Film m10 is free for the signed-in user, so Watch is offered without renting.
        val film = openMovie(VodInput.Movie(Vod.Id("m10")))
        // The Recommendations button comes with its row; a film offers no Episodes button.
        film.awaitShown("Detective Ozols", "Watch", "Recommended")
        // A film has no Series entry; the series later in this test does.
        assertFalse(film.shows("Series"))

        film.click("Watch")

        // Peeking waits for the start without taking it; the next line takes it, so the Trailer's
        // start is the next one read.
        assertTrue(idleUntil { shadowOf(film).peekNextStartedActivity() != null })
        assertEquals(PlaybackActivity::class.java.name, shadowOf(film).nextStartedActivity.component?.className)
        Thread.sleep(600) // the buttons take one click each half second
        film.click("Trailer")
        // The trailer gets VodTrailerIdParams for m10; paramsOf finds the params by type, whatever
        // the extra's key.
        assertEquals(PlaybackParams.VodTrailerIdParams(Vod.Id("m10")), paramsOf(film.awaitStarted(PlaybackActivity::class.java)))
        // Recommendations moves to its row, where a recommended title opens in place.
        val filmDetails = film.supportFragmentManager.findFragmentByTag(MovieFragment.TAG) as MovieFragment
        // The rows are kept under fixed keys such as RECOMMENDATIONS_ROW_INDEX; lookup finds a row
        // by key, and indexOf turns the key into its current position.
        val filmRows = filmDetails.adapter as SparseArrayObjectAdapter
        assertTrue(idleUntil { filmRows.lookup(MovieFragment.RECOMMENDATIONS_ROW_INDEX) != null })
        // The first recommendation's title is taken before the click, so the same screen can later
        // be checked for it.
        val recommended = ((filmRows.lookup(MovieFragment.RECOMMENDATIONS_ROW_INDEX) as ListRow).adapter[0] as VodListItem).title
        film.click("Recommended")
        // The Recommended button moves the selection to the recommendations row's position.
        assertTrue(idleUntil { filmDetails.rowsSupportFragment.selectedPosition == filmRows.indexOf(MovieFragment.RECOMMENDATIONS_ROW_INDEX) })
        val recommendations = rowGrid(filmDetails, filmRows.indexOf(MovieFragment.RECOMMENDATIONS_ROW_INDEX))
        assertTrue(idleUntil { recommendations.findViewHolderForAdapterPosition(0) != null })
        clickItem(recommendations.findViewHolderForAdapterPosition(0)!!.itemView)
        film.awaitShown(recommended)
        // No activity was started: the recommended title loaded into the same screen.
        assertEquals(null, shadowOf(film).nextStartedActivity)

        val series = openMovie(VodInput.Series(Vod.Id("s2")))
        series.awaitShown("Little Explorers", "S1 E1")
        val details = series.supportFragmentManager.findFragmentByTag(MovieFragment.TAG) as MovieFragment
        val rows = details.adapter as SparseArrayObjectAdapter
        // The episodes row and the Episodes button come in asynchronously, so each is waited for.
        assertTrue(idleUntil { rows.lookup(MovieFragment.EPISODES_ROW_INDEX) != null })
        val buttons = (rows.lookup(MovieFragment.DETAILS_ROW_INDEX) as DetailsOverviewRow).actionsAdapter as SparseArrayObjectAdapter
        // The action's id is converted with toInt to serve as the sparse adapter's key.
        assertTrue(idleUntil { buttons.lookup(Actions.EPISODES.id.toInt()) != null })
        details.setSelectedPosition(MovieFragment.SEASONS_ROW_INDEX)
        val seasons = rowGrid(details, MovieFragment.SEASONS_ROW_INDEX)
        // Two seasons; picking the second moves the one flat episode row to position 3, where
        // season 2 starts.
        assertEquals(2, seasons.adapter!!.itemCount)
        clickItem(seasons.findViewHolderForAdapterPosition(1)!!.itemView)
        val episodes = rowGrid(details, MovieFragment.EPISODES_ROW_INDEX)
        assertTrue(idleUntil { episodes.selectedPosition == 3 })
        assertTrue(idleUntil { episodes.findViewHolderForAdapterPosition(3) != null })
        // The episode at position 3 is shown as S2 E1.
        clickItem(episodes.findViewHolderForAdapterPosition(3)!!.itemView)
        series.awaitShown("S2 E1")

        series.click("Watch")
        assertTrue(idleUntil { shadowOf(series).peekNextStartedActivity() != null })
        val playback = series.awaitStarted(PlaybackActivity::class.java)
        // VodIdParams carries the episode's id first and the series id second.
        assertEquals(PlaybackParams.VodIdParams(Vod.Id("s2-s2e1"), Vod.Id("s2")), paramsOf(playback))
        // A minute into the episode, the player's return offers to continue it.
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, playback).setup()
        // Re-read on each call, and non-null only while playing, so waiting on it waits for
        // playback to start.
        val transport = { player.get().playerController.pluginManager?.transportPlugin?.takeIf { it.currentState.isPlaying } }
        assertTrue(idleUntil { transport() != null })
        // Seeks 60 seconds forward; after the player stops, its result intent is handed to the
        // details activity, which then offers Continue watching.
        transport()!!.seekBy(60_000)
        player.pause().stop()
        shadowOf(series).receiveResult(playback, Activity.RESULT_OK, shadowOf(player.get()).resultIntent)
        series.awaitShown("Continue watching")
    }

    @Test
    fun `a signed-in user's Rent opens the store, unpaid it starts no playback, paid the film is rented and plays`() {
        TestBackend.signIn()
        // Subscribed before the click so the store's answer is recorded; the test observer keeps
        // every value emitted.
        val updates = Application.tvAppComponent.billingRepository().observePurchaseUpdates().test()
        val film = openMovie(VodInput.Movie(Vod.Id("m9")))
        film.awaitShown("The Summit", "Rent €3.99")
        // Until the film is rented, Rent takes the place of Watch.
        assertFalse(film.shows("Watch"))

        film.click("Rent €3.99")

        assertTrue(idleUntil { updates.values().isNotEmpty() })
        // single fails on more than one update; unpaid, the one answer is USER_CANCELED and no
        // playback starts.
        assertEquals(BillingResponseCode.USER_CANCELED, updates.values().single().responseCode)
        assertEquals(null, shadowOf(film).nextStartedActivity)

        Thread.sleep(500) // the details screen drops a click within 500 ms of the last
        // Inside paid, the same click starts the player and the screen switches to Watch; a
        // freshly opened details screen for m9 shows Watch as well.
        paid(film.application as Application) {
            film.click("Rent €3.99")
            film.awaitStarted(PlaybackActivity::class.java)
            film.awaitShown("Watch")
            openMovie(VodInput.Movie(Vod.Id("m9"))).awaitShown("The Summit", "Watch")
        }
    }

    @Test
    fun `a favourite's button takes it out of the favourites, and offline a button only says there is no connection`() {
        TestBackend.signIn()
        val favourites = Application.tvAppComponent.favoritesRepository()
        // Made a favourite before opening, so the button starts as Remove from favourites.
        favourites.addVodToFavorites(Vod.Id("m4")).blockingAwait()
        // The process lifecycle, which the connectivity watcher follows, starts from the manifest's provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "tv.gardalix.androidtv.androidx-startup")
        val film = openMovie(VodInput.Movie(Vod.Id("m4")))
        film.awaitShown("Sea Star", "Remove from favourites")

        film.click("Remove from favourites")
        film.awaitShown("Add to favourites")
        // Reading the repository back shows the removal reached the store, not only the label.
        assertFalse(favourites.getVodStatus(Vod.Id("m4")).blockingGet())

        val network = shadowOf(film.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED,
        ))
        // Both the active network info and each registered callback report the loss.
        network.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        Thread.sleep(600)
        film.click("Watch")
        // Offline, Watch shows the no-connection toast and starts nothing.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == film.getString(R.string.msg_no_connection) })
        assertEquals(null, shadowOf(film).nextStartedActivity)
    }

    @Test
    fun `rating asks a guest to log in and saves a signed-in user's vote`() {
        // Not signed in yet, so this is the guest case.
        val guest = openMovie(VodInput.Movie(Vod.Id("m1")))
        val guestRating = rateOptions(guest)
        // As a guest, the first rating choice brings up the sign-in dialog instead of voting.
        guestRating.onGuidedActionClicked(guestRating.actions[0])
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is InvalidAccessDialog })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        TestBackend.signIn()
        val rating = rateOptions(openMovie(VodInput.Movie(Vod.Id("m2"))))
        // The first choice's title is its vote count, so a saved vote should show that count plus
        // one.
        val liked = "${rating.actions[0].title.toString().toInt() + 1}"
        rating.onGuidedActionClicked(rating.actions[0])

        // The wait's result is not asserted here; the assertEquals that follows reports the actual
        // title if it never changed.
        idleUntil { rating.actions[0].title == liked }
        assertEquals(liked, rating.actions[0].title?.toString())
    }

    @Suppress("DEPRECATION")
    private fun paramsOf(intent: Intent): PlaybackParams = intent.extras!!.let { extras -> extras.keySet().map { extras.get(it) } }
        .filterIsInstance<PlaybackParams>().single()

    /** The grid of the details screen's row at [index], once it shows. */
    private fun rowGrid(details: MovieFragment, index: Int): HorizontalGridView {
        // The holder stays null until the row has been bound.
        assertTrue(idleUntil { details.rowsSupportFragment.getRowViewHolder(index) != null })
        return (details.rowsSupportFragment.getRowViewHolder(index) as ListRowPresenter.ViewHolder).gridView
    }

    /** The film's Rate opens its like/dislike choice, which shows the film's likes. */
    private fun rateOptions(film: MovieActivity): RateOptionsFragment {
        film.awaitShown("Rate")
        film.click("Rate")
        assertTrue(idleUntil { film.supportFragmentManager.fragments.any { it is RateOptionsFragment } })
        val rating = film.supportFragmentManager.fragments.filterIsInstance<RateOptionsFragment>().single()
        // Waits until the first choice's title parses as a number, meaning the counts have loaded.
        assertTrue(idleUntil { rating.actions[0].title?.toString()?.toIntOrNull() != null })
        return rating
    }

    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic inside the companion.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
