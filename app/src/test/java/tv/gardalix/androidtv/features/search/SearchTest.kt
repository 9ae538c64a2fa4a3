/*
 * Drives the search screen in Robolectric against the test backend, which is started once for the
 * class, and runs three steps in one activity, each depending on the state the step before it
 * left. First it types a query, waits for a result card, clicks it and checks that the next
 * started activity is the movie details screen with the expected VOD input. Next, a query with no
 * hits has to leave exactly one ListRow, with an empty adapter and a "No results" header. Last, a
 * whitespace-only query has to leave that row untouched, even after a real-time wait.
 */
package tv.gardalix.androidtv.features.search

import android.os.Looper
import android.widget.EditText
import androidx.leanback.widget.ListRow
import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.Vod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.itemShowing
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.vodInputOf

/** J14: the search screen asks the backend as the user types and opens what is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchTest {

    @Test
    fun `typing shows the hits, a film opens its details, no hits gives the empty row, a blank query is ignored`() {
        // setup() takes the activity through create, start and resume, so the tagged fragment and
        // the leanback editor view exist when they are looked up.
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(SearchFragment.SEARCH_FRAGMENT_TAG) as SearchFragment
        val editor = activity.findViewById<EditText>(androidx.leanback.R.id.lb_search_text_editor)
        val root = activity.window.decorView
        // This one adapter instance is read by every later check, so the checks see only what the
        // fragment writes into it; the !! fails the test if the fragment has no results adapter.
        val results = fragment.getResultsAdapter()!!

        editor.setText("north")
        idleUntil("a card for North Wind") { itemShowing(root, "North Wind") != null }
        itemShowing(root, "North Wind")!!.performClick()
        // Idling the main looper lets the click's work run, so the started activity is recorded
        // before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MovieActivity::class.java.name, details.component?.className)
        assertEquals(VodInput.Movie(Vod.Id("m1")), vodInputOf(details))

        editor.setText("qqqq")
        // Kept as a lambda so it is evaluated again on each poll and once more in the final
        // assertion; the cast fails if the first item is not a ListRow.
        val empty = { (results.size() == 1 && (results.get(0) as ListRow).adapter.size() == 0) }
        idleUntil("one empty row") { empty() }
        // The header text is kept so the blank-query step can check that the same row is still
        // showing.
        val header = (results.get(0) as ListRow).headerItem.name
        assertEquals("No results for \"qqqq\"", header)

        editor.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        // The real-time pause gives any delayed search work started by the blank text time to come
        // due, and the idle after it runs whatever that work posted to the main looper.
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idle()
        // This passes only if the row count, the empty adapter and the header text all match what
        // the "qqqq" query left.
        assertTrue("the empty row stays", empty() && (results.get(0) as ListRow).headerItem.name == header)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
