package lv.shortcut.domain

/** A row of the details screen (seasons, episodes, recommendations) as the use cases fill it. */
interface ListRowHandler<T> {

    /** Shows the items; an empty list hides the row. */
    fun setItems(items: List<T>)

    fun selectItem(position: Int)

    /** Told whenever the row gains (true) or loses focus. */
    fun setOnRowSelectedListener(listener: (Boolean) -> Unit)
}
