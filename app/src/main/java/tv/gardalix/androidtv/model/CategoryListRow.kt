/*
 * Leanback ListRow that also carries an optional Category, so code handling the row can recover
 * the category it was built from; the two constructors mirror ListRow's, with and without an
 * explicit row id.
 */
package tv.gardalix.androidtv.model

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import lv.shortcut.model.Category

open class CategoryListRow : ListRow {
    /**
     * Null unless a category is passed to a constructor, and mutable afterwards.
     */
    var category: Category? = null

    constructor(header: HeaderItem?, adapter: ObjectAdapter?, category: Category? = null) : super(
        header, adapter
    ) {
        this.category = category
    }

    constructor(id: Long, header: HeaderItem?, adapter: ObjectAdapter?, category: Category? = null) : super(
        id, header, adapter
    ) {
        this.category = category
    }
}
