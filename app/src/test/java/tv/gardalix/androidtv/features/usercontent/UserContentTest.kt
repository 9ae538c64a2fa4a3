/*
 * Covers the signed-in user's Favourites and Continue watching screens, with a sign-in before each
 * test. The Favourites test adds film m2 from its details screen, opens Favourites through the
 * MainActivity navigator, and clicks the card to check that details open for m2. It then
 * long-presses the card, confirms the removal dialog, and checks both the screen and the
 * favourites repository. The Continue watching test saves a position for m10, opens it from
 * Continue watching, continues playback past that position and seeks far ahead. It then hands the
 * player's result back to the details screen, which has to offer "Watch again". The helper
 * `startedDetails` drains the recorded started activities for the last details screen.
 */
package tv.gardalix.androidtv.features.usercontent

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.awaitShown
import tv.gardalix.androidtv.features.awaitStarted
import tv.gardalix.androidtv.features.click
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.openMovie
import tv.gardalix.androidtv.features.itemShowing
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.texts
import tv.gardalix.androidtv.features.vodInputOf

/** J11, J12: the signed-in user's Favourites and Continue watching screens, as MainNavigator opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UserContentTest {

    @Before
    fun signIn() = TestBackend.signIn()

    @Test
    fun `a film added from its details shows in Favourites, opens its details, and a confirmed long press removes it`() {
        // The repository is fetched at the start and checked at the end, after the removal.
        val favourites = Application.tvAppComponent.favoritesRepository()
        val film = openMovie(VodInput.Movie(Vod.Id("m2")))
        film.awaitShown("The Big City", "Add to favourites")
        film.click("Add to favourites")
        // The button label changing to "Remove from favourites" shows that the add took effect
        // before Favourites is opened.
        film.awaitShown("Remove from favourites")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Favourites is opened through the navigator instead of by tapping the menu, so only the
        // screen under test is driven.
        activity.navigator.openFavouritesView()

        idleUntil("The Big City among the favourites") { itemShowing(root, "The Big City") != null }
        itemShowing(root, "The Big City")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VodInput.Movie(Vod.Id("m2")), vodInputOf(startedDetails(activity)))

        itemShowing(root, "The Big City")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child of the fragment tagged MY_CONTENT_TAG; single() fails if there is
        // no UserContentDialog or more than one.
        val dialog = activity.supportFragmentManager.findFragmentByTag(MY_CONTENT_TAG)!!.childFragmentManager
            .fragments.filterIsInstance<UserContentDialog>().single()
        assertEquals("Remove from favourites?", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        dialog.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        // The wait ends only when no view under the root shows the title, so the card has been
        // removed from the screen, not just marked.
        idleUntil("The Big City gone") { "The Big City" !in texts(root) }
        // blockingGet() returns the repository's answer for m2, which has to be false once the
        // removal is confirmed.
        assertFalse(favourites.getVodStatus(Vod.Id("m2")).blockingGet())
    }

    @Test
    fun `a film left half-watched shows in Continue watching, whose details continue it from there and reload as the player returns`() {
        // A free film: the player opens without a service to package.
        Application.tvAppComponent.cwtRepository().savePosition(UserContentDataType.VOD, "m10", 600).blockingAwait()
        // A new MainActivity is built, so Continue watching loads the position saved just above.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        activity.navigator.openContinueView()

        idleUntil("Detective Ozols to continue") { itemShowing(root, "Detective Ozols") != null }
        itemShowing(root, "Detective Ozols")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = startedDetails(activity)
        assertEquals(VodInput.Movie(Vod.Id("m10")), vodInputOf(details))
        // The details screen is built from the intent MainActivity started, so it receives exactly
        // the input checked above.
        val film = Robolectric.buildActivity(MovieActivity::class.java, details).setup().get()
        film.awaitShown("Detective Ozols", "Continue watching")

        // Continue plays on from the saved position; played to its end, the details offer to watch it again.
        film.click("Continue watching")
        // awaitStarted gives the intent for the player; the player activity is built from it
        // below, so the details screen stays the one that receives its result.
        val playback = film.awaitStarted(PlaybackActivity::class.java)
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, playback).setup()
        // The transport plugin is read again on each call, because it is null whenever the
        // controller has no player.
        val transport = { player.get().playerController.pluginManager?.transportPlugin }
        // The saved position 600 is compared as 600_000 ms, which is ten minutes, so playback has
        // to start from the saved point, not from 0.
        idleUntil("the film from 10 minutes on") { (transport()?.currentState?.time?.currentMillis ?: 0) >= 600_000 }
        // Two hours is 7,200,000 ms; the seek is meant to carry playback past the film's end.
        transport()!!.seekBy(2 * 3600_000L)
        player.pause().stop()
        // The player's result intent is delivered to the details screen as the result of the
        // playback request, which makes it reload.
        shadowOf(film).receiveResult(playback, Activity.RESULT_OK, shadowOf(player.get()).resultIntent)
        film.awaitShown("Watch again")
    }

    /** The details screen started last (the main screen starts the app-language picker before it). */
    private fun startedDetails(activity: MainActivity) = generateSequence { shadowOf(activity).nextStartedActivity }
        .last { it.component?.className == MovieActivity::class.java.name }

    companion object {
        private const val MY_CONTENT_TAG = MainNavigator.MY_CONTENT_FRAGMENT_TAG

        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
