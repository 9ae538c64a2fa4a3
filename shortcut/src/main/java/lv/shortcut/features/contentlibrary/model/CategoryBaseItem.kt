package lv.shortcut.features.contentlibrary.model

/** A row of a content library page. */
sealed class CategoryBaseItem
