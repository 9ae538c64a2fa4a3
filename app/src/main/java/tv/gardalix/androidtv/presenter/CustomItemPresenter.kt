/*
 * Base Leanback Presenter that adds an optional long-click listener and a cached themed context.
 * Subclasses call super in bind and unbind so the listener is attached and then removed, and they
 * use getContextThemeWrapper when building themed views.
 */
package tv.gardalix.androidtv.presenter

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.interfaces.OnItemViewLongClickedListener

abstract class CustomItemPresenter: Presenter() {
    var onItemViewLongClickedListener: OnItemViewLongClickedListener? = null
    private var contextThemeWrapper: ContextThemeWrapper? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        onItemViewLongClickedListener?.run {
            viewHolder.view.setOnLongClickListener {
                // Returning true consumes the long press.
                onItemViewLongClicked(viewHolder, item)
                true
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // The handler is cleared only if a listener is set at unbind time.
        onItemViewLongClickedListener?.run {
            viewHolder.view.setOnLongClickListener(null)
        }
    }

    /**
     * The first wrapper is cached, so later calls return it even when they pass a different
     * context or themeId.
     */
    protected fun getContextThemeWrapper(context: Context, themeId: Int) =
        contextThemeWrapper ?: ContextThemeWrapper(context, themeId).also {
            contextThemeWrapper = it
        }
}
