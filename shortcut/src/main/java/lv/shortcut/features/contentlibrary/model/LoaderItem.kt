package lv.shortcut.features.contentlibrary.model

/** The last row while the page has more categories: showing it loads them. */
object LoaderItem : CategoryBaseItem()
