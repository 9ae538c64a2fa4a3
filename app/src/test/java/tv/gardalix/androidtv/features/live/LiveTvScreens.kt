package tv.gardalix.androidtv.features.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.PageRow
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.features.idleUntil
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.main.model.SectionItem

/** The screens of the live TV, guide, programme and player tests, waited for as the stand-in answers. */

const val TV_SCREEN = "w960dp-h540dp-land-television-mdpi"

/** Runs the main looper until [done] gives a value (for a Boolean, true), as [idleUntil]; the value. */
fun <T : Any> waitFor(what: String, done: () -> T?): T {
    var value: T? = null
    idleUntil(what) { done().also { value = it }.let { it != null && it != false } }
    return value!!
}

/** The app started from the launcher with its language picked, on the main menu's [section]. */
inline fun <reified F : Fragment> openSection(section: SectionItem): Pair<ActivityController<MainActivity>, F> {
    Application.tvAppComponent.appLanguageManager().setAppLanguage("en")
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    val main = waitFor("the main menu") { activity.fragments().filterIsInstance<MainFragment>().firstOrNull() }
    val rows = waitFor("the menu rows") { main.adapter?.takeIf { it.size() > 0 } }
    main.setSelectedPosition((0 until rows.size()).first { (rows[it] as PageRow).headerItem.id == section.id }, false)
    return controller to waitFor("the ${section.javaClass.simpleName} page") { main.mainFragment as? F }
}

/** Every fragment of the activity, nested ones and dialogs included. */
fun FragmentActivity.fragments(): List<Fragment> {
    fun below(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + below(it.childFragmentManager.fragments) }
    return below(supportFragmentManager.fragments)
}

