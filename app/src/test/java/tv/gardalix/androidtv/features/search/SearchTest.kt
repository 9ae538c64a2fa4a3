package tv.gardalix.androidtv.features.search

import android.widget.EditText
import androidx.leanback.widget.ListRow
import lv.shortcut.features.vod.model.VodInput
import org.junit.Assert.assertEquals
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

/** J14: the search screen asks the backend as the user types and opens what is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchTest {

    @Test
    fun `typing shows the hits, a film opens its details, no hits gives the empty row, a blank query is ignored`() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(SearchFragment.SEARCH_FRAGMENT_TAG) as SearchFragment
        val editor = activity.findViewById<EditText>(androidx.leanback.R.id.lb_search_text_editor)
        val root = activity.window.decorView
        val results = fragment.getResultsAdapter()!!

        editor.setText("north")
        idleUntil("a card for North Wind") { itemShowing(root, "North Wind") != null }
        itemShowing(root, "North Wind")!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MovieActivity::class.java.name, details.component?.className)
        assertEquals("m1", (details.extras!!.keySet().map { details.extras!!.get(it) }.single { it is VodInput } as VodInput.Movie).id.value)

        editor.setText("qqqq")
        val empty = { (results.size() == 1 && (results.get(0) as ListRow).adapter.size() == 0) }
        idleUntil("one empty row") { empty() }
        val header = (results.get(0) as ListRow).headerItem.name
        assertEquals(true, header.endsWith("\"qqqq\""))

        editor.setText("   ")
        Thread.sleep(700)
        idleUntil("the empty row stays") { empty() && (results.get(0) as ListRow).headerItem.name == header }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
