package tv.gardalix.androidtv.features

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ShadowOverlayContainer
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.features.vod.model.VodInput
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (network answers come on other threads), failing after 20 s. */
fun idleUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(what, done())
}

/** The list item (a child of a row or grid) that shows [title], or null. */
fun itemShowing(root: View, title: String): View? {
    var view: View = textView(root, title) ?: return null
    while (view.parent !is RecyclerView && view.parent !is ShadowOverlayContainer) view = view.parent as? View ?: return null
    return view
}

private fun textView(view: View, text: String): TextView? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
    else -> null
}

/** What a details screen's intent (MovieActivity's) asks it to show. */
@Suppress("DEPRECATION")
fun vodInputOf(intent: Intent): VodInput = intent.extras!!.let { extras -> extras.keySet().map { extras.get(it) } }
    .filterIsInstance<VodInput>().single()
