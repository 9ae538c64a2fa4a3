package lv.shortcut.features.contentlibrary.model

import lv.shortcut.model.ContentLibraryCategory

/** A category's row: its cards, ending in a "more" tile when the category has more. */
data class CategoryItem(
    val title: String,
    val items: List<Any>,
    val type: ContentLibraryCategory.Type,
    val category: ContentLibraryCategory,
) : CategoryBaseItem()
