/*
 * A Robolectric test of the catalogue filter against the TestBackend. It opens FilterActivity,
 * waits for the backend's filter buttons and opens the genre selection. There it checks the action
 * titles and that clearing starts disabled. Picking Drama must fill the grid with the dramas only
 * and enable clearing, and a grid title must start MovieActivity. Clear filters must then hide the
 * grid and disable clearing again.
 */
package tv.gardalix.androidtv.features.filter

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.itemShowing
import tv.gardalix.androidtv.features.moviedetail.MovieActivity
import tv.gardalix.androidtv.features.texts

/** J15: the catalogue filter: the backend's filters, a genre picked, its titles in the grid, the filters cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FilterTest {

    @Test
    fun `a genre picked fills the grid and enables clearing, which empties it again`() {
        val intent = FilterActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val grid = activity.findViewById<View>(R.id.resultsGrid)

        // idleUntil runs the loopers until the filters have arrived and a Genre item is showing.
        idleUntil("the filter buttons") { itemShowing(root, "Genre") != null }
        // The filter row's Genre button opens the selection with the genres shown.
        itemShowing(root, "Genre")!!.performClick()
        idleUntil("the genres") { itemShowing(root, "Drama") != null }
        val selection = activity.supportFragmentManager.fragments.filterIsInstance<FilterSelectionFragment>().single()
        // The selection lists the three filters and Clear filters, in this order.
        assertEquals(listOf("Genre", "Type", "Years", "Clear filters"), selection.actions.map { it.title.toString() })
        val clear = selection.actions.last()
        // With no filter picked, clearing starts disabled.
        assertFalse(clear.isEnabled)

        itemShowing(root, "Drama")!!.performClick()
        idleUntil("the dramas in the grid") { texts(grid).containsAll(listOf("North Wind", "Summer Song", "Seaside Village")) }
        // A title of another genre must not be in the grid.
        assertFalse("The Big City" in texts(grid))
        assertTrue(clear.isEnabled)

        itemShowing(grid, "North Wind")!!.performClick()
        // The main looper is run so that the start of the movie screen, posted by the click, takes
        // place.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MovieActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        itemShowing(root, "Clear filters")!!.performClick()
        // Both conditions must hold together after clearing: the grid hidden and clearing
        // disabled.
        idleUntil("the grid hidden, clearing disabled") { !grid.isShown && !clear.isEnabled }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
