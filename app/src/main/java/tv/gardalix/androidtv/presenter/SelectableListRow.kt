/*
 * ListRow that carries a SelectPosition callback, which SelectableListRowPresenter calls with a
 * select function on bind and with null on unbind.
 */
package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class SelectableListRow(
    id: Long,
    header: HeaderItem,
    adapter: ObjectAdapter,
    val selectPosition: SelectPosition
) : ListRow(id, header, adapter)
