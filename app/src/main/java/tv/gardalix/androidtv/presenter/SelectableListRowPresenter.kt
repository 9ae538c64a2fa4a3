package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

/**
 * A function that receives an optional (Int) -> Unit callback, which may be null.
 */
typealias SelectPosition = (((Int) -> Unit)?) -> Unit

/**
 * A ListRowPresenter that gives a bound SelectableListRow a function that selects one of its items,
 * and takes it back (null) when the row is unbound.
 */
class SelectableListRowPresenter : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        val gridView = (holder as ViewHolder).gridView
        (item as? SelectableListRow)?.selectPosition?.invoke { position -> gridView.setSelectedPositionSmooth(position) }
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        (holder.row as? SelectableListRow)?.selectPosition?.invoke(null)
        super.onUnbindRowViewHolder(holder)
    }
}
