package tv.gardalix.androidtv.util

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import java.util.UUID

/**
 * Coordinates the ListRows of a rows adapter.
 *
 * Keeps one adapter per row id, so that on every update the existing row adapters are reused
 * and their items are set with a diff instead of being re-instantiated.
 */
class ListRowCoordinator {
    private val listRowAdapters = mutableMapOf<Long, ArrayObjectAdapter>()
    private val listRowDiffCallback = ListRowDiffCallback()

    fun <T, R> setRows(
        listRowAdapter: ArrayObjectAdapter,
        rowItems: List<T>,
        headerProducer: (T) -> HeaderItem,
        itemsProducer: (T) -> List<R>,
        adapterProducer: (T) -> ArrayObjectAdapter,
        callbackProducer: ((T) -> DiffCallback<R>)? = null
    ) {
        listRowAdapter.setItems(
            rowItems.map { row ->
                val header = headerProducer(row)
                // -1 marks a header without an id. The fallback derives one from the name, so a
                // row keeps its id and cached adapter across updates.
                val id = header.id.takeIf { it != -1L } ?: getFallbackId(header)

                // Adapters are kept per id for the coordinator's lifetime. adapterProducer runs
                // only the first time an id appears, and rows that disappear keep their entry.
                val adapter = listRowAdapters.getOrPut(id) { adapterProducer(row) }

                // Without a callback the row's items are replaced rather than diffed.
                adapter.setItems(itemsProducer(row), callbackProducer?.invoke(row))

                ListRow(id, header, adapter)
            },
            listRowDiffCallback
        )
    }

    private fun getFallbackId(header: HeaderItem): Long {
        // A name-based UUID built from the name's bytes in the default charset. Equal names give
        // equal ids, so two headers with the same name share a row.
        return UUID.nameUUIDFromBytes(header.name.toByteArray()).mostSignificantBits
    }

    private class ListRowDiffCallback : DiffCallback<ListRow>() {
        override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            // The items of each row are updated through the row's own adapter
            return true
        }
    }
}
