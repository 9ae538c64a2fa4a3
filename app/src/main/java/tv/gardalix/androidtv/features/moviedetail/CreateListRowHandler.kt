/*
 * Fills one row of the movie detail page from a list and handles scroll requests through two
 * shared references. handleList replaces the row's items and puts the row at slot id in the
 * fragment's main adapter, or clears that slot when the list is empty. scrollToPosition selects at
 * once when a selection callback is stored; otherwise it keeps the index in requestedPosition.
 */
package tv.gardalix.androidtv.features.moviedetail

import androidx.leanback.widget.ArrayObjectAdapter
import io.reactivex.Completable
import kotlin.jvm.internal.Ref
import lv.shortcut.domain.ListRowHandler
import tv.gardalix.androidtv.presenter.SelectableListRow

/**
 * ListRowHandler for a list row on the movie detail page.
 */
class CreateListRowHandler(
    private val listRow: SelectableListRow,
    private val fragment: MovieFragment,
    private val id: Long,
    private val adapter: ArrayObjectAdapter,
    private val selectionInvoker: Ref.ObjectRef<((Int) -> Unit)?>,
    private val selectionHandler: (Int) -> Unit,
    private val requestedPosition: Ref.ObjectRef<Int?>
) : ListRowHandler<Any?> {
    override fun handleList(list: List<*>): Completable =
        Completable.fromAction {
            // An empty list removes the row from the page instead of showing a row with no items.
            if (list.isNotEmpty()) {
                // The row's adapter must be an ArrayObjectAdapter, or this cast throws.
                val listRowAdapter = listRow.adapter as ArrayObjectAdapter
                listRowAdapter.clear()
                listRowAdapter.addAll(0, list)
                // Notifies the separate constructor adapter for positions from 0, e.g. 5 items
                // gives positions 0 to 4.
                adapter.notifyArrayItemRangeChanged(0, list.size)
                fragment.mainAdapter.set(id.toInt(), listRow)
            } else {
                fragment.mainAdapter.clear(id.toInt())
            }
        }

    override fun scrollToPosition(index: Int): Completable =
        Completable.fromAction {
            // Select now if the row is bound, otherwise remember the position for later
            selectionInvoker.element?.let { invoke ->
                invoke(index)
                // selectionHandler runs only when an invoker is stored, right after it.
                selectionHandler(index)
            } ?: run {
                // The index waits here until something reads requestedPosition.
                requestedPosition.element = index
            }
        }
}
