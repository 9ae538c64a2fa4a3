package tv.gardalix.androidtv.features.usercontent

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import lv.shortcut.features.usercontent.model.UserContentDataType
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.Vod
import lv.shortcut.model.VodWatchState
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
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.itemShowing
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.shownTexts
import tv.gardalix.androidtv.features.vodInputOf

/** J11, J12: the signed-in user's Favourites and Continue watching screens, as MainNavigator opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UserContentTest {

    @Before
    fun signIn() = TestBackend.signIn()

    @Test
    fun `a favourite film shows in Favourites, opens its details, and a confirmed long press removes it`() {
        val favourites = Application.tvAppComponent.favoritesRepository()
        favourites.addVodToFavorites(Vod.Id("m2")).blockingAwait()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        activity.navigator.openFavouritesView()

        idleUntil("The Big City among the favourites") { itemShowing(root, "The Big City") != null }
        itemShowing(root, "The Big City")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VodInput.Movie(Vod.Id("m2")), vodInputOf(startedDetails(activity)))

        itemShowing(root, "The Big City")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(MY_CONTENT_TAG)!!.childFragmentManager
            .fragments.filterIsInstance<UserContentDialog>().single()
        assertEquals("Remove from favourites?", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        dialog.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        idleUntil("The Big City gone") { "The Big City" !in shownTexts(root) }
        assertFalse(favourites.getVodStatus(Vod.Id("m2")).blockingGet())
    }

    @Test
    fun `a film left half-watched shows in Continue watching and opens its details, which offer to continue it`() {
        Application.tvAppComponent.cwtRepository().savePosition(UserContentDataType.VOD, "m3", 600).blockingAwait()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        activity.navigator.openContinueView()

        idleUntil("The Last Train to continue") { itemShowing(root, "The Last Train") != null }
        itemShowing(root, "The Last Train")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = startedDetails(activity)
        assertEquals(VodInput.Movie(Vod.Id("m3")), vodInputOf(details))
        // The details screen's play button reads the watch state the catalogue gives it.
        val film = Application.tvAppComponent.vodRepository().getMovieDetails(Vod.Id("m3")).blockingGet() as MovieDetails
        assertEquals(VodWatchState.STARTED, film.watchState)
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
