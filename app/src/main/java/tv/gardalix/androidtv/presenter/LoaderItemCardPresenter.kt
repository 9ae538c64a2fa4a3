/*
 * Presents a placeholder card for loading items and reports each bind through onBind without ever
 * reading the item. The constructor flag picks LoaderItemView or ImageCardView, and each is built
 * on a themed context.
 */
package tv.gardalix.androidtv.presenter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.LoaderItemView

class LoaderItemCardPresenter(private val useAlternateView: Boolean) : Presenter() {

    /**
     * Called on every bind, whatever the item is. While it is null, binding does nothing.
     */
    var onBind: (() -> Unit)? = null
    private var wrapper: ContextThemeWrapper? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = when (useAlternateView) {
            true -> LoaderItemView(getContextThemeWrapper(context, R.style.BaseCardView_LoaderItemTheme))
            else -> ImageCardView(getContextThemeWrapper(context, R.style.ImageCardView_LoaderItemTheme))
        }

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        onBind?.invoke()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    // The wrapper is created once and reused for all later views
    private fun getContextThemeWrapper(context: Context, themeResId: Int): ContextThemeWrapper {

        // Only the first call's context and theme are used. Because useAlternateView is fixed,
        // every call on one instance asks for the same theme.
        if (wrapper == null) {
            wrapper = ContextThemeWrapper(context, themeResId)
        }

        return wrapper!!
    }
}
