/*
 * Shows MyContent items as MyContentCardView cards in a leanback row: each view holder gets a new
 * card, bound to its item and released through unBind when leanback unbinds the holder. Holders or
 * items of other types are skipped silently.
 */
package tv.gardalix.androidtv.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.shortcut.features.contentlibrary.model.MyContent
import tv.gardalix.androidtv.ui.cardview.MyContentCardView

class MyContentPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(MyContentCardView(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val myContentCardView = viewHolder.view as? MyContentCardView ?: return
        (item as? MyContent)?.let {
            myContentCardView.bind(it)
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val myContentCardView = (viewHolder.view as? MyContentCardView) ?: return
        myContentCardView.unBind()
    }
}
