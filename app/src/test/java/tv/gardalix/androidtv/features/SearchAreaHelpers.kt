package tv.gardalix.androidtv.features

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ShadowOverlayContainer
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.features.vod.model.VodInput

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
