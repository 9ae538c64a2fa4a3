package tv.gardalix.androidtv.features

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import lv.shortcut.features.vod.model.VodInput
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.moviedetail.MovieActivity

/** The catalogue tests' helpers: waiting for the stand-in's answers, reading and clicking what a screen shows. */

/**
 * Runs the main looper until [done] holds (network answers arrive on other threads), at most 30 s: whether it does.
 * Given [what], fails naming it if it never does.
 */
fun idleUntil(what: String? = null, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > deadline) break
        Thread.sleep(50)
    }
    if (what != null) throw AssertionError("waited in vain for $what")
    return false
}

/** The texts shown under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.shows(text: String) = text in texts(window.decorView)

/** Waits until the screen shows each of [wanted]; fails with what it shows instead. */
fun Activity.awaitShown(vararg wanted: String) {
    if (!idleUntil { wanted.all { shows(it) } }) throw AssertionError("$this shows ${texts(window.decorView)}, not all of ${wanted.toList()}")
}

/** Clicks the view that shows [text] (the card or button holding it), as the remote's OK would. */
fun Activity.click(text: String) {
    var view: View? = findText(window.decorView, text) ?: error("\"$text\" not shown: ${texts(window.decorView)}")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { "\"$text\" is not clickable" }.performClick()
}

/** A signed-in start asks who is watching, over the home page: picking [profile] shows the home page. */
fun Activity.pickProfile(profile: String) {
    awaitShown(getString(R.string.account_profile_who_is_watching), profile)
    click(profile)
}

/** Clicks a row's or grid's item, on the view its presenter listens on (a card may be wrapped). */
fun clickItem(itemView: View) {
    clickable(itemView)?.performClick() ?: error("$itemView is not clickable")
}

private fun clickable(view: View): View? = view.takeIf { it.hasOnClickListeners() }
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

private fun findText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** The intent by which this activity starts [screen] (other screens it starts, such as the language picker, are passed). */
fun Activity.awaitStarted(screen: Class<out Activity>): Intent {
    val started = mutableListOf<Intent>()
    idleUntil {
        generateSequence { shadowOf(this).nextStartedActivity }.forEach { started += it }
        started.any { it.component?.className == screen.name }
    }
    return started.singleOrNull { it.component?.className == screen.name }
        ?: throw AssertionError("${screen.simpleName} not started; started: $started")
}

/** The details screen as the app opens it for [input]. */
fun openMovie(input: VodInput): MovieActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    MovieActivity.startActivity(host, input, newTask = false)
    val intent: Intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(MovieActivity::class.java, intent).setup().get()
}
